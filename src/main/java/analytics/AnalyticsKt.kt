/*
 * Reads user, device, subscription, grade and region values from stored preferences for analytics,
 * and joins the user fields with a current timestamp into one multi-line string.
 * saveForDebuggingMode writes a log line into a logger and hands that logger to the shared
 * LogRecorder.
 */
package analytics

import app.config2.AppPrefs
import app.config2.DevicePref
import co.gallara.apimodule.debugger.GaLogger
import co.gallara.apimodule.debugger.LogRecorder
import co.gallara.apimodule.debugger.Logger
import co.gallara.datamodel.enumeration.Region
import java.text.SimpleDateFormat
import java.util.Date

fun composeTimestamp(): String {
    // A new formatter is built on each call, using the default time zone and locale.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
    return simpleDateFormat.format(Date())
}

fun getCurrencyCode() = when (AppPrefs.getRegion()) {
    Region.JP -> "JPY"
    Region.AU -> "AUD"
    Region.HK -> "HKD"
    Region.ID -> "IDR"
    Region.KO -> "KRW"
    Region.MY -> "MYR"
    Region.NZ -> "NZD"
    Region.SG -> "SGD"
    Region.TH -> "THB"
    Region.TW -> "TWD"
    Region.VN -> "VND"
    // These regions have no currency, so the function returns String?.
    Region.OTHERS, Region.NONE -> null
}

/**
 * Callers that don't pass an interactive user id get "-1".
 */
fun getCustomDimensionsString(interactiveUid: String = "-1") = "\n" +
        "User id: ${getUserId()}\n" +
        "Hit timestamp: ${composeTimestamp()}\n" +
        "Device id: ${getDeviceId()}\n" +
        "Interactive user id: $interactiveUid\n" +
        "Consumer type: ${getUserConsumerType()}\n" +
        "Grade level: ${getGradeLevel()}"

fun getDeviceId() = DevicePref.advertisingId

fun getGradeLevel() = AppPrefs.gradeLevelGeneralName

fun getUserConsumerType() = AppPrefs.SubscriptionPrefs.consumerType

fun getUserId() = AppPrefs.UserPrefs.externalId

fun saveForDebuggingMode(name: String, log: String, logger: Logger? = null) {
    (logger ?: GaLogger(name)).also {
        it.record(log)
        LogRecorder.getInstance().saveLogger(it)
    }
}
