/*
 * Sends Google Analytics hits: plain events from GaEvent through sendEvent(), and checkout and
 * purchase product actions through the track methods. Each hit gets a new tracker from one shared
 * GoogleAnalytics instance, with user and currency set when known. Product actions are written to
 * the debug log in UAT or debug builds and sent only outside debug builds. sendEvent() sends every
 * time, leaving the debug check to its caller.
 */
package analytics

import app.player.BrightcovePlayer
import app.ui3.isDebug
import app.ui3.isUat
import app.ui3.appCxt
import co.gallara.datamodel.model.transaction.student.DiscountType
import co.gallara.datamodel.model.transaction.student.PaymentMethod
import co.gallara.datamodel.model.transaction.student.Plan
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder

object EcommerceTracker {
    /**
     * The GoogleAnalytics instance is fetched on the first hit and reused for every later one.
     */
    private val googleAnalyticsLazy: Lazy<GoogleAnalytics> = lazy {
        GoogleAnalytics.getInstance(appCxt())
    }

    private fun getGoogleAnalytics(): GoogleAnalytics = googleAnalyticsLazy.value

    private fun buildProduct(pack: Plan, paymentMethod: PaymentMethod, revenue: Double?): Product {

        // The SKU becomes the product id. The price is the passed revenue when given, otherwise
        // the payment method's price; purchases pass the actual revenue and checkouts pass null.
        // Quantity is always 1.
        return Product().setId(paymentMethod.sku.toString())
                .setName(pack.name).setCategory(pack.planType)
                .setPrice(revenue ?: paymentMethod.price.toDouble())
                .setCouponCode(
                        paymentMethod.discount?.run {
                            // Only an introductory discount yields a coupon code; any other
                            // discount type, or no discount at all, gives an empty string.
                            when (discountType) {
                                is DiscountType.Introductory -> "introductory"
                                else -> ""
                            }
                        } ?: ""
                )
                .setQuantity(1)
    }

    private fun createTracker(): Tracker {
        // A new tracker is built from the XML config on every call, so settings on one hit don't
        // carry over to the next.
        val tracker = getGoogleAnalytics().newTracker(co.drasalix.gallara.R.xml.global_tracker)
        // --- set other data point into tracker---
        getUserId()?.let { tracker.set("&uid", it) }
        // User id and currency are set only when their getters return a value; otherwise the
        // tracker goes without them.
        getCurrencyCode()?.let { tracker.set("&cu", it) }
        return tracker
    }

    private fun applyCustomDimensions(builder: HitBuilders.EventBuilder, id: String): HitBuilders.EventBuilder {
        // Set user ID for GA event
        getUserId()?.let { builder.setCustomDimension(1, it) }
        // Dimensions 1 and 6 are set only when a value is known, while 4, 5, 7 and 8 are set on
        // every event, with 5 taking the id argument.
        builder.setCustomDimension(4, composeTimestamp())
        getDeviceId()?.let { builder.setCustomDimension(6, it) }
        builder.setCustomDimension(5, id)
        builder.setCustomDimension(7, getUserConsumerType())
        builder.setCustomDimension(8, getGradeLevel())
        return builder
    }

    private fun sendEcommerceAction(product: Product, productAction: ProductAction) {
        if (isUat() || isDebug()) {
            val debugEventInfo = ("trackEcommerceAction: " + product + " \n" + "productAction: " + productAction
                + "\n " + getCustomDimensionsString())
            saveForDebuggingMode("trackEcommerceAction", debugEventInfo)
        }

        // The log above runs in UAT and debug builds, but sending is skipped in debug, so UAT
        // builds both log and send.
        if (!isDebug()) {
            val tracker = createTracker()
            tracker.setScreenName("payment")
            tracker.send(
                    ScreenViewBuilder().addProduct(product).setProductAction(
                            productAction
                    ).build()
            )
        }
    }

    fun sendEvent(eventName: String, category: String, label: String?, value: Int?) {
        val tracker = createTracker()
        val eventBuilder = HitBuilders.EventBuilder().apply {
            setCategory(category)
            setAction(eventName)
            label?.let { setLabel(it) }
            value?.let { setValue(it.toLong()) }
        }
        // Plain events always pass -1 as dimension 5.
        applyCustomDimensions(eventBuilder, "-1")
        tracker.send(eventBuilder.build())
    }

    fun trackCheckOutAction(pack: Plan, method: PaymentMethod) {
        val product = buildProduct(pack, method, null)
        val checkOutAction = ProductAction("checkout")
        sendEcommerceAction(product, checkOutAction)
    }

    fun trackPurchaseAction(
        pack: Plan,
        method: PaymentMethod?,
        ccRevenue: Double?,
        transactionId: String?,
        actualRevenue: Double
    ) {
        // Without a payment method there is no SKU or price for a product, so nothing is logged or
        // sent.
        method ?: return
        val product = buildProduct(pack, method, actualRevenue)
        val purchaseAction = ProductAction("purchase").apply {
            // A null transaction id is sent as the text "null", since toString() on a null String?
            // gives that.
            setTransactionId(transactionId.toString())
            // Transaction revenue is set only when card revenue is given; the product price
            // carries the actual revenue either way.
            ccRevenue?.let { setTransactionRevenue(it) }
        }

        sendEcommerceAction(product, purchaseAction)
    }
}
