/*
 * Sends analytics to Google Analytics through three chained builders: ScreenView for screen hits
 * with content groups, Hit for events, and ECommerceEvent for product impressions and checkout,
 * click and purchase actions. Each builder collects values through setters that return itself and
 * ends in a track method. When Version.isUat() is true, the hit is only written to Logcat and to
 * LogRecorder; otherwise a fresh Tracker from getTracker() sends it. Every sent hit carries the
 * same custom dimensions, read from PrefManager at send time. The companion's currentScreen is
 * shared state: building a ScreenView or sending an ecommerce hit sets it, and every later tracker
 * takes it as its screen name.
 */
package co.drasalix.gallara.tracking

import android.os.Bundle
import android.util.Log

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Version
import co.gallara.apimodule.debugger.GaLogger
import co.gallara.apimodule.debugger.LogRecorder
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Region
import co.gallara.datamodel.model.transaction.student.Package
import co.gallara.datamodel.model.transaction.student.PaymentMethod

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Date

class AnalyticsTracker {

  /**
   * Builds one screen-view hit. Each content-group value stays null, and is left off the hit,
   * unless its setter is called before track().
   */
  class ScreenView(val screenName: String) {

    private var groupType: String? = null
    private var groupSubject: String? = null
    private var groupSubtopic: String? = null
    private var groupCurriculum: String? = null

    init {
      // Runs for every ScreenView that is constructed, so currentScreen changes even if track() is
      // never called or the name is empty. Later Hit events are then attributed to this screen.
      currentScreen = screenName
    }

    /**
     * Resolves the string resource to the screen name before the primary constructor and its init
     * block run.
     */
    constructor(screenNameRes: Int) : this(App.getString(screenNameRes))

    fun type(value: String): ScreenView {
      groupType = value
      return this
    }

    fun type(value: Int): ScreenView {
      groupType = App.getString(value)
      return this
    }

    fun curriculum(id: Int?): ScreenView {
      // Prefixes the id with the stored region. An id of 12 gives "<region>-12", and a null id
      // gives "<region>-N/A".
      groupCurriculum = "${PrefManager.getRegion(App.appCxt())}-${id ?: "N/A"}"
      return this
    }

    fun subject(id: Int, name: String): ScreenView {
      // For example, subject(3, "Math") stores "3-MATH"; toUpperCase uses the default locale.
      groupSubject = "$id-${name.toUpperCase()}"
      return this
    }

    fun subtopic(id: Int, name: String): ScreenView {
      groupSubtopic = "$id-${name.toUpperCase()}"
      return this
    }

    fun track() {
      // An empty name is neither logged nor sent.
      if (screenName.isEmpty()) {
        return
      }

      if (Version.isUat()) {
        val logStr = "Track screen view: $screenName\n ${getCustomDimensionsString()}"
        Log.d(TAG, logStr)

        saveForDebuggingMode("ScreenView : $screenName", logStr)
      } else {
        // screen() also stores the name in currentScreen, replacing whatever screen getTracker()
        // had copied in.
        getTracker().screen(screenName)
            .send(HitBuilders.ScreenViewBuilder()
                    .also {
                      setContentGrouping(it)
                      setCustomDimensions(it)
                    }
                    .build())
      }
    }

    /**
     * Each non-null group goes to its own index through setContentGroup; groups that were never
     * set stay off the hit.
     */
    private fun setContentGrouping(builder: HitBuilders.HitBuilder<*>) {
      groupType?.let {
        builder.setContentGroup(CONTENT_GROUP_TYPE_INDEX, it)
      }

      groupCurriculum?.let {
        builder.setContentGroup(CONTENT_GROUP_CURRICULUM_INDEX, it)
      }

      groupSubject?.let {
        builder.setContentGroup(CONTENT_GROUP_SUBJECT_INDEX, it)
      }

      groupSubtopic?.let {
        builder.setContentGroup(CONTENT_GROUP_SUBTOPIC_INDEX, it)
      }
    }
  }

  /**
   * Builds one event hit; category and action are required, while label and value are optional.
   */
  class Hit {

    private var category: String? = null
    private var action: String? = null
    private var label: String? = null
    private var value: Int? = null
    /**
     * The same "-1" default that getCustomDimensionsString and setCustomDimensions use, so this
     * dimension always has a value.
     */
    private var interactiveUserId: String = "-1"

    /**
     * The resource-id overloads resolve the string at call time through App.getString.
     */
    fun category(value: Int): Hit {
      category = App.getString(value)
      return this
    }

    fun category(value: String?): Hit {
      category = value
      return this
    }

    fun action(value: Int): Hit {
      action = App.getString(value)
      return this
    }

    fun action(value: String?): Hit {
      action = value
      return this
    }


    fun label(value: String?): Hit {
      label = value
      return this
    }

    fun value(value: Int): Hit {
      this.value = value
      return this
    }

    fun interactiveUserId(value: String?): Hit {
      // null or empty ids fall back to "-1"
      this.interactiveUserId = value?.takeIf { it.isNotEmpty() } ?: "-1"
      return this
    }

    fun track() {
      // If either category or action is missing, nothing is logged or sent.
      if (category.isNullOrEmpty() || action.isNullOrEmpty()) {
        return
      }

      if (Version.isUat()) {
        printAndSaveLog()
      } else {
        val bundle = Bundle()
        bundle.putString("category", category)
        label?.let { bundle.putString("label", it) }
        if (value != null) {
          bundle.putInt("value", value!!)
        }

        // The event is sent under whatever screen currentScreen holds, because screen() is not
        // called on this tracker.
        val builder = HitBuilders.EventBuilder()
            .also {
              it.setCategory(category)
              it.setAction(action)
              label?.let(it::setLabel)
              // Event values are longs, so the Int is widened; a value of 5 is sent as 5L.
              value?.let { v -> it.setValue(v.toLong()) }
            }
        // Passes the stored interactive user id, so that dimension carries it instead of the "-1"
        // default.
        val hit = setCustomDimensions(builder, interactiveUserId).build()
        getTracker().send(hit)
      }
    }

    private fun printAndSaveLog() {
      val logStr = "building GA events, CATEGORY is : $category , " +
          "ACTION is : $action , LABEL is : $label , VALUE is : $value\n ${getCustomDimensionsString(interactiveUserId)}"

      Log.d(TAG, logStr)

      // Replacing each comma puts category, action, label and value in separate paragraphs of the
      // saved log; the logger is named after the action.
      saveForDebuggingMode(action, logStr.replace(",", "\n\n"))
    }
  }

  /**
   * Describes a single product. Price defaults to 0.0 and quantity is always sent as 1.
   */
  class ECommerceEvent() {

    private var index: Int? = null
    private var revenue: Double? = null
    private var transactionId: String? = null
    private var sku: String? = null
    private var name: String? = null
    private var category: String? = null
    private var price: Double = 0.0
    private var couponCode: String? = null

    /**
     * Throws NullPointerException when the package has no defaultMethod; see the
     * Package.defaultMethod extension at the end.
     */
    constructor(pack: Package) : this(pack, pack.defaultMethod!!)

    constructor(pack: Package, method: PaymentMethod) : this() {
      sku = method.sku
      name = pack.name
      category = pack.planType
      price = method.price.toDouble()
      // Packages with an introductory price carry the coupon "introductory"; all others carry no
      // coupon.
      couponCode = if (pack.isSupportIntroPrice) "introductory" else null
    }

    fun sku(value: String?): ECommerceEvent {
      sku = value
      return this
    }

    fun name(value: String?): ECommerceEvent {
      name = value
      return this
    }

    fun category(value: String?): ECommerceEvent {
      category = value
      return this
    }

    fun price(value: Double): ECommerceEvent {
      price = value
      return this
    }

    fun couponCode(value: String?): ECommerceEvent {
      couponCode = value
      return this
    }

    fun index(value: Int): ECommerceEvent {
      index = value
      return this
    }

    fun transactionId(value: String?): ECommerceEvent {
      transactionId = value
      return this
    }

    fun revenue(value: Double): ECommerceEvent {
      revenue = value
      return this
    }

    /**
     * Builds a new Product on every call, so setters called after one track call still affect the
     * next one.
     */
    fun getEcommerceProduct(): Product {
      return Product().setId(sku)
          .setName(name)
          .setCategory(category)
          .setPrice(price)
          .setCouponCode(couponCode)
          .setQuantity(1)
          .also {
            // The index is zero-based but the product position is one-based, so index 0 becomes
            // position 1. Without an index, no position is set.
            index?.let { i -> it.setPosition(i + 1) }
          }
    }

    fun trackImpression() {
      val ecommerceProduct = getEcommerceProduct()
      if (Version.isUat()) {
        val logStr = "trackEcommerceImpression: $ecommerceProduct\n ${getCustomDimensionsString()}"
        Log.d(TAG, logStr)
        saveForDebuggingMode("trackEcommerceImpression", logStr)
      } else {
        // Impressions are always sent under the screen name "payment", which also replaces
        // currentScreen for later hits. No impression list name is given.
        getTracker().screen("payment")
            .send(setCustomDimensions(HitBuilders.ScreenViewBuilder())
                    .addImpression(ecommerceProduct, null)
                    .build())
      }
    }

    fun trackCheckOutAction() {
      trackAction(ProductAction("checkout"))
    }

    fun trackClickAction() {
      trackAction(ProductAction("click"))
    }

    fun trackPurchaseAction() {
      // The transaction id is passed even when null, while revenue is set only if revenue() was
      // called.
      val action = ProductAction("purchase").also {
        it.setTransactionId(transactionId)
        revenue?.let { r -> it.setTransactionRevenue(r) }
      }

      trackAction(action)
    }

    /**
     * Shared by the checkout, click and purchase actions: it attaches the product and the given
     * action to one screen-view hit.
     */
    private fun trackAction(productAction: ProductAction) {
      val ecommerceProduct = getEcommerceProduct()
      if (Version.isUat()) {
        val logStr = "trackEcommerceAction: $ecommerceProduct " +
            "\nproductAction: $productAction\n ${getCustomDimensionsString()}"

        Log.d(TAG, logStr)
        saveForDebuggingMode("trackEcommerceAction", logStr)
      } else {
        getTracker().screen("payment")
            .send(setCustomDimensions(HitBuilders.ScreenViewBuilder())
                    .addProduct(ecommerceProduct)
                    .setProductAction(productAction)
                    .build())
      }
    }
  }

  companion object {
    private val TAG = AnalyticsTracker::class.java.simpleName
    private const val CUSTOM_KEY_USER_ID = 1
    private const val CUSTOM_KEY_HIT_TIMESTAMP = 4
    private const val CUSTOM_KEY_INTERACTIVE_USER_ID = 5
    private const val CUSTOM_KEY_DEVICE_ID = 6
    private const val CUSTOM_KEY_USER_CONSUMER_TYPE = 7
    private const val CUSTOM_KEY_GRADE_LEVEL = 8

//    Index 1 content_group_screen_type
//    Index 2 curriculum-region-id
//    Index 3 subject-id-name
//    Index 4 subtopic-id-name

    private const val CONTENT_GROUP_TYPE_INDEX = 1
    private const val CONTENT_GROUP_CURRICULUM_INDEX = 2
    private const val CONTENT_GROUP_SUBJECT_INDEX = 3
    private const val CONTENT_GROUP_SUBTOPIC_INDEX = 4

    /**
     * Created on the first getTracker() call and reused after that.
     */
    private val googleAnalytics by lazy {
      GoogleAnalytics.getInstance(App.appCxt())
    }

    private val firebaseAnalytics by lazy {
      FirebaseAnalytics.getInstance(App.appCxt()).also {
        val userId = "${getUserId()}-${PrefManager.getUsername(App.appCxt())}"
        it.setUserId(userId)
      }
    }

    @JvmStatic
    fun getCustomDimensionsString(interactiveUid: String = "-1"):String {
      with(StringBuilder()) {
        append("\n")
        append("User id: ${getUserId()}").append("\n")
        append("Hit timestamp: ${composeTimestamp()}").append("\n")
        append("Device id: ${getDeviceId()}").append("\n")
        append("Interactive user id: $interactiveUid").append("\n")
        append("Consumer type: ${getUserConsumerType()}").append("\n")
        append("Grade level: ${getGradeLevel()}")

        return this.toString()
      }
    }

    /**
     * Makes a new tracker from the global_tracker configuration on every call. Screen, user id and
     * currency are read at that moment, so each hit reflects the current preferences.
     */
    private fun getTracker(): Tracker {
      return googleAnalytics.newTracker(R.xml.global_tracker).also {
        currentScreen?.let { screenName ->
          it.setScreenName(screenName)
        }

        // only logged-in users carry a user id
        getUserId().takeIf { userId -> userId > 0 }?.let { userId ->
          it.set("&uid", userId.toString())
        }

        // For regions without a mapped currency, "&cu" is left unset.
        getCurrencyCode()?.let { currencyCode ->
          it.set("&cu", currencyCode)
        }
      }
    }

    /**
     * Updates the shared currentScreen as well, so trackers made later reuse this name.
     */
    private fun Tracker.screen(name: String): Tracker {
      currentScreen = name
      setScreenName(currentScreen)
      return this
    }

    /**
     * Null until the first ScreenView or ecommerce hit; while null, getTracker() sets no screen
     * name.
     */
    private var currentScreen: String? = null

    /**
     * Returns the same builder typed as T so callers can keep chaining. All values are read fresh,
     * so the timestamp is the send time.
     */
    private fun <T : HitBuilders.HitBuilder<T>> setCustomDimensions(
        builder: T,
        interactiveUid: String = "-1"
    ): T {
      return builder.apply {
        setCustomDimension(CUSTOM_KEY_USER_ID, "${getUserId()}")
        setCustomDimension(CUSTOM_KEY_HIT_TIMESTAMP, composeTimestamp())
        setCustomDimension(CUSTOM_KEY_DEVICE_ID, getDeviceId())
        setCustomDimension(CUSTOM_KEY_INTERACTIVE_USER_ID, interactiveUid)
        setCustomDimension(CUSTOM_KEY_USER_CONSUMER_TYPE, getUserConsumerType())
        setCustomDimension(CUSTOM_KEY_GRADE_LEVEL, getGradeLevel())
      }
    }

    /**
     * A null name gives a logger with an empty name; the recorded logger is handed to the
     * LogRecorder singleton.
     */
    private fun saveForDebuggingMode(name: String?, log: String) {
      GaLogger(name.orEmpty()).also {
        it.record(log)
      }.run(LogRecorder.getInstance()::saveLogger)
    }

  }
}

/**
 * Sends an event with no label, using string resources for category and action.
 */
fun trackClickEvent(category: Int, action: Int) {
    trackClickEventWithLabel(category, action, null)
}

/**
 * Always uses the category_exam_coach category; only the action and label vary.
 */
fun trackGarvaNixEvent(action: Int, label: String) {
    trackClickEventWithLabel(R.string.category_exam_coach, action, label)
}

fun trackClickEventWithLabel(category: Int, action: Int, label: String?) {
    AnalyticsTracker.Hit().category(category)
            .action(action)
            .label(label)
            .track()
}

/**
 * Writes the Google Analytics content-group parameter; index 3 becomes "&cg3".
 */
internal fun HitBuilders.HitBuilder<*>.setContentGroup(index: Int, value: String?) {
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
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(date)
}

/**
 * Returns null when no region is stored or the region has no currency listed here.
 */
internal fun getCurrencyCode(): String? {
    val region = PrefManager.getRegion(App.appCxt())
            ?: return null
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

/**
 * getTracker() treats ids of zero or below as no logged-in user and sends no "&uid".
 */
internal fun getUserId(): Int = PrefManager.getId(App.appCxt())
internal fun getDeviceId(): String = PrefManager.getAdvertisingId(App.appCxt())
internal fun getUserConsumerType(): String = PrefManager.getConsumerType(App.appCxt())
internal fun getGradeLevel(): String = PrefManager.getGradeLevelGeneralName(App.appCxt())

/**
 * Active packages use paidMethod; others use the method found by the name "google", which may be
 * null.
 */
internal val Package.defaultMethod : PaymentMethod?
    get() = if (isActive) paidMethod else findPaymentMethodByName("google")
