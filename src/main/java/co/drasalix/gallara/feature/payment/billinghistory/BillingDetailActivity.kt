/*
 * Shows one purchase record taken from the launching intent's extras. onCreate inflates the
 * data-bound layout, wraps the parcelled Subscription in BillingDetailViewModel and assigns it to
 * the binding, then sets the toolbar title from that model's package name. When the extra is
 * absent, the model and the title both stay null. The nested view model turns raw subscription and
 * payment fields into display strings, colors and visibility flags, recomputing each value on
 * every call. Back navigation, from the toolbar or the system key, finishes with a fade-in and
 * slide-right animation.
 */
package co.drasalix.gallara.feature.payment.billinghistory

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.databinding.ActivityBillingDetailBinding
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription

class BillingDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityBillingDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_billing_detail)

        // A missing extras bundle or key gives a null subscription here, so the binding model and
        // the toolbar title are left null.
        val subscription = intent.extras?.getParcelable<Subscription>("PARCELABLE_SUBSCRIPTION")
        binding.model = subscription?.let { BillingDetailViewModel(it) }
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            it.title = binding.model?.getPackageName()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // This returns straight from the function rather than yielding a value to the
                // when; the result is the same.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // finish is called before overridePendingTransition so that the custom exit animation
        // replaces the default one for this finish.
        finish()
        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
    }

    class BillingDetailViewModel(val subscription: Subscription) {

        fun getPackageName(): String {
            // A null subName still leaves the joining space, e.g. name "Pro" with no subName gives
            // "Pro ".
            return subscription.purchasedPackage.name + " " + subscription.purchasedPackage.subName.orEmpty()
        }

        fun getPurchaseDate(): String? = UIUtils.getBillingHistoryDate(subscription.iapCheckedAt)

        /**
         * The type is matched after lowercasing, so "Google" and "google" both map to the Play
         * string; an unknown type is returned in its original casing, and a null payment or type
         * gives null.
         */
        fun getPaymentMethod(): String? = subscription.payment?.paymentType?.let {
            when (it.toLowerCase()) {
                "google" -> App.getString(R.string.payment_option_googleplay)
                "apple" -> App.getString(R.string.payment_option_appstore)
                "custom" -> App.getString(R.string.payment_option_custom)
                "braintree" -> App.getString(R.string.payment_method_cc)
                "mol" -> App.getString(R.string.payment_method_mol)
                "neweb_atm" -> App.getString(R.string.payment_option_atm)
                "neweb_mmk" -> App.getString(R.string.payment_option_cvs)
                else -> subscription.payment?.paymentType
            }
        }

        fun getPrice(): String? = subscription.payment?.let {
            // The amount is converted to Float before formatting in the payment's display
            // currency; a null payment gives null.
            UIUtils.formatPrice(it.displayCurrency, it.amount.toFloat())
        }

        /**
         * "qa" and every other product type share one title string; the empty string fills its
         * format argument.
         */
        fun getExpirationDateTitle() = when (subscription.mainProductType) {
            "course" -> App.getString(R.string.course_rent_purchase_history, "")
            "qa" -> App.getString(R.string.active_subscription_billing_date, "")
            else -> App.getString(R.string.active_subscription_billing_date, "")
        }

        fun getExpirationDate(): String? {
            val planType = subscription.purchasedPackage.planType
            // Consumable plans return the no-expiry text before the product type is checked,
            // whatever expireAt holds.
            if (planType == "consumable") return App.getString(R.string.pricing_packages_noexpire)
            return when (subscription.mainProductType) {
                "course" -> UIUtils.getBillingHistoryCourseDate(subscription.expireAt)
                "qa" -> UIUtils.getBillingHistoryDate(subscription.expireAt)
                else -> UIUtils.getBillingHistoryDate(subscription.expireAt)
            }
        }

        fun getExpirationDateColor(): Int = if (subscription.isNearExpired()) {
            App.getColor(R.color.yellow100)
        } else {
            App.getColor(R.color.green100)
        }

        /**
         * decapitalize lowers only the first letter, so "Success" matches but "SUCCESS" falls to
         * the else branch and is shown as-is; a null payment or status shows an empty string.
         */
        fun getPaymentStatus(): String = when (subscription.payment?.status?.decapitalize()) {
            "success" -> App.getString(R.string.billing_history_status_paid)
            "waiting" -> App.getString(R.string.billing_history_status_unpaid)
            "cancelled" -> App.getString(R.string.common_cancelled)
            else -> subscription.payment?.status?.capitalize().orEmpty()
        }

        /**
         * Unknown and null statuses get the same yellow as "waiting".
         */
        fun getStatusColor(): Int = when (subscription.payment?.status?.decapitalize()) {
            "success" -> App.getColor(R.color.green100)
            "waiting" -> App.getColor(R.color.yellow100)
            "cancelled" -> App.getColor(R.color.red100)
            else -> App.getColor(R.color.yellow100)
        }

        /**
         * The list price comes from paymentMethod while the currency comes from payment; null if
         * either is missing.
         */
        fun getOriginalPrice(): String? = subscription.payment?.paymentMethod?.let { discount ->
            subscription.payment?.let {
                UIUtils.formatPrice(it.displayCurrency, discount.price)
            }
        }

        fun getDiscountPrice(): String? = subscription.payment?.paymentMethod?.let { discount ->
            subscription.payment?.let {
                // Discount is list price minus amount paid, e.g. 300 - 240 = 60, shown as "- "
                // plus 60 formatted; it goes negative if more was paid than the list price.
                val price = discount.price - it.amount.toFloat()
                ("- " + UIUtils.formatPrice(it.displayCurrency, price))
            }
        }

        /**
         * Compares formatted strings, so prices equal after formatting hide the pair; with no
         * payment both are null and this returns true.
         */
        fun hideOriginalAndDiscountPrice(): Boolean = getPrice() == getOriginalPrice()

        fun getBankAccount(): String? = subscription.payment?.writeOffNumber

        /**
         * Only the "neweb_atm" type, in any letter case, shows the bank account.
         */
        fun showBankAccountAndSwiftCode(): Boolean {
            val paymentType = subscription.payment?.paymentType?.toLowerCase()
            return paymentType == "neweb_atm"
        }

    }
}
