/*
 * Keeps the screen that started a purchase flow and, when a purchase, payment method or name
 * arrives, sends one tracking event under the purchase category with that screen as the action and
 * the item as the label, then clears it. The send methods return early when no source has been
 * set, so onClick must run first for anything to be tracked. The shared instance carries the
 * pending source between the click and the later send. When the source is the home reminder, a
 * user attribute is also set from the stored promotion key.
 */
package co.drasalix.gallara.tracking

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.transaction.student.PaymentMethod
import com.android.billingclient.api.Purchase
import com.leanplum.Leanplum
import kotlin.jvm.JvmStatic

class PurchaseSourceEvent {

    /**
     * Empty means no pending source; every successful send resets to it, so one click yields at
     * most one event.
     */
    private var from: String = NONE

    fun sendWithPurchase(purchase: Purchase?) {
        // A null purchase leaves the source pending for a later send.
        purchase ?: return
        if (from == NONE) return
        // The label is the purchase's first product id, or null when it lists no products.
        TrackingEvent.Builder(App.appCxt())
                .setCategory(R.string.category_purchase)
                .setAction(from)
                .setLabel(purchase.products.firstOrNull())
                .build().track()

        // Must run before the source is cleared, because setAttribute decides by the current
        // source.
        setAttribute()

        from = NONE
    }

    fun sendWithMethod(method: PaymentMethod?) {
        method ?: return
        if (from == NONE) return
        TrackingEvent.Builder(App.appCxt())
                .setCategory(R.string.category_purchase)
                .setAction(from)
                .setLabel(method.sku)
                .build().track()

        setAttribute()

        from = NONE
    }

    fun sendWithName(name: String) {
        if (from == NONE) return
        TrackingEvent.Builder(App.appCxt())
                .setCategory(R.string.category_purchase)
                .setAction(from)
                .setLabel(name)
                .build().track()

        setAttribute()

        from = NONE
    }

    private fun setAttribute() {
        // Only the home reminder source adds the attribute; all other sources send just the event.
        if (from == FROM_HOME) {
            val attr = mapOf("plan_expiration_reminder" to PrefManager.getPromotionKey(App.appCxt()))
            Leanplum.setUserAttributes(attr)
        }
    }

    /**
     * Overwrites any earlier pending source, so the last click before a send wins.
     */
    fun onClick(source: String) {
        from = source
    }

    companion object {
        @JvmStatic
        fun getInstance(): PurchaseSourceEvent {
            // Created lazily on first call; the check repeats inside the lock so callers racing on
            // the first call end up with one instance.
            if (sInstance == null) {
                synchronized(PurchaseSourceEvent::class.java) {
                    if (sInstance == null) {
                        sInstance = PurchaseSourceEvent()
                    }
                }
            }
            return sInstance!!
        }

        private var sInstance: PurchaseSourceEvent? = null

        private const val NONE = ""
        const val FROM_HOME = "PURCHASE_FROM_HOME_REMINDER"
        const val FROM_TROPHY = "PURCHASE_FROM_TROPHY_SUBSCRIPTION"
        const val FROM_NO_TUTOR = "PURCHASE_FROM_NO_ASSIGN_TUTOR"
        const val FROM_NO_QUOTA = "PURCHASE_FROM_QUESTION_WO_QUOTA"
        const val FROM_GET_HELP = "PURCHASE_FROM_QUESTION_GETHELP"
        const val FROM_BANNER = "PURCHASE_FROM_BANNER_CTA"
        const val FROM_BILL_HISTORY = "PURCHASE_FROM_PROFILE_BILL_HISTORY"
    }
}
