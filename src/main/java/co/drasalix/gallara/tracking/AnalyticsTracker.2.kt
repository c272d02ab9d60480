package co.drasalix.gallara.tracking

import co.drasalix.gallara.R
import co.drasalix.gallara.util.App
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Region
import co.gallara.datamodel.model.transaction.student.Package
import co.gallara.datamodel.model.transaction.student.PaymentMethod
import com.google.android.gms.analytics.HitBuilders
import java.text.SimpleDateFormat
import java.util.Date

fun trackClickEvent(category: Int, action: Int) {
    trackClickEventWithLabel(category, action, null)
}

fun trackGarvaNixEvent(action: Int, label: String) {
    trackClickEventWithLabel(R.string.category_exam_coach, action, label)
}

/**
 * A null label sends the hit with no label; trackClickEvent relies on this.
 */
fun trackClickEventWithLabel(category: Int, action: Int, label: String?) {
    AnalyticsTracker.Hit().category(category)
            .action(action)
            .label(label)
            .track()
}

internal fun HitBuilders.HitBuilder<*>.setContentGroup(index: Int, value: String?) {
    // Builds the key from the index, e.g. index 2 sets "&cg2".
    this.set("&cg$index", value)
}


private fun contentGroup(idx: Int): String? = when (idx) {
    1 -> "TYPE"
    2 -> "CURRICULUM"
    3 -> "SUBJECT"
    4 -> "SUBTOPIC"
    else -> null
}

/**
 * Takes current system date and formats it into the ISO8601TZD format
 */
internal fun composeTimestamp(): String {
    val date = Date()
    // A new formatter is built on each call, using the default locale and time zone.
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(date)
}

internal fun getCurrencyCode(): String? {
    // With no stored region there is no currency code.
    val region = PrefManager.getRegion(App.appCxt())
            ?: return null
    // Any region not listed here also gives null.
    return when (region) {
        Region.HK -> "HKD"
        Region.ID -> "IDR"
        Region.KO -> "KRW"
        Region.MY -> "MYR"
        Region.SG -> "SGD"
        Region.TW -> "TWD"
        Region.TH -> "THB"
        Region.AU -> "AUD"
        Region.JP -> "JPY"
        Region.NZ -> "NZD"
        else -> null
    }
}

internal fun getUserId(): Int = PrefManager.getId(App.appCxt())
internal fun getDeviceId(): String = PrefManager.getAdvertisingId(App.appCxt())
internal fun getUserConsumerType(): String = PrefManager.getConsumerType(App.appCxt())
internal fun getGradeLevel(): String = PrefManager.getGradeLevelGeneralName(App.appCxt())

/**
 * An active package reports the method it was paid with; otherwise the method named "google" is
 * looked up.
 */
internal val Package.defaultMethod : PaymentMethod?
    get() = if (isActive) paidMethod else findPaymentMethodByName("google")
