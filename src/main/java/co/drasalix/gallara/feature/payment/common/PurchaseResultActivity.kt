/*
 * Shows a receipt screen for a purchase or pre-order from a Subscription passed in the launching
 * intent. onCreate binds the subscription's fields into fixed text views through bindSubscription
 * and sets the toolbar close action. It may then prompt the user to verify contact details and
 * show a reminder banner. Pre-order state switches several labels, and the payment type and plan
 * decide which optional rows appear.
 */
package co.drasalix.gallara.feature.payment.common

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity
import co.drasalix.gallara.activity.EditProfileActivity
import co.drasalix.gallara.util.ReminderBannerView
import co.drasalix.gallara.view.DeliveryInfoView
import co.gallara.datamodel.enumeration.Provider
import co.gallara.datamodel.model.transaction.student.MethodType
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.config2.AppPrefs
import resources.R
import app.payment.plan.TrackingSource
import app.ui2.startActivity
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.formatPrice
import app.ui3.getFormatYearDate
import java.io.Serializable

class PurchaseResultActivity : BaseActivity() {

    /**
     * Read once, on first access. When the extra is absent or the intent has no extras, it falls
     * back to TrackingSource.NONE, which keeps the reminder banner hidden.
     */
    val purchaseContent: Serializable by lazy {
        intent.extras?.getSerializable("PURCHASE_CONTENT") ?: TrackingSource.NONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_purchase_result)

        // The run block yields null when there are no extras or no subscription under this key,
        // because only the let produces a non-null Unit. finish() is called in both of those
        // cases.
        intent.extras?.run {
            getParcelable<Subscription>("PARCELABLE_SUBSCRIPTION")?.let {
                bindSubscription(it)
            }
        } ?: finish()

        findViewById<Toolbar>(R.id.toolbar).run {
            setNavigationIcon(R.drawable.ic_close_black_24dp)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        showVerifyDialog()
        // The banner shows only when purchase content was supplied and the stored login type
        // equals the NOWTV provider value.
        findViewById<ReminderBannerView>(R.id.nowTVReminder).visibleIf(purchaseContent != TrackingSource.NONE && AppPrefs.loginType == Provider.NOWTV.value)
    }

    private fun showVerifyDialog() {
        AppPrefs.UserPrefs.run {
            // Prompts when either the phone or the email is unverified. Confirming opens
            // EditProfileActivity.
            if (!isPhoneVerified || !isEmailVerified) {
                ImageDialogFragment.getBuilder()
                    .setTitle(R.string.verify_phone_title)
                    .setDescription(R.string.verify_contact_desc)
                    .setPositiveButtonText(R.string.profile_verify)
                    .setDismissText(R.string.common_not_now)
                    .setActionListener(object : DialogCallback() {
                        override fun onConfirmClick() {
                            startActivity(EditProfileActivity::class.java)
                        }
                    })
                    .build(supportFragmentManager, null)
            }
        }
    }

    private fun bindSubscription(sub: Subscription) {
        // A missing payment counts as not a pre-order. A pre-order swaps the description and both
        // date titles below.
        val isPreOrder = sub.payment?.isPreorderPending() ?: false
        // The order number rows appear only for TRUE_MONEY payments whose order number is
        // non-empty.
        val isShowOrderNumber = sub.payment?.paymentType == MethodType.TRUE_MONEY && !sub.payment?.orderNumber.isNullOrEmpty()
        val isAutoRenew = sub.purchasedPlan.isRenewable()

        findViewById<TextView>(R.id.desc).text = getString(if (isPreOrder) R.string.preorder_paymentMessage_description else R.string.payment_receipt_desc)

        findViewById<TextView>(R.id.contentName).text = sub.purchasedPlan.name

        findViewById<TextView>(R.id.orderNumber).visibleIf(isShowOrderNumber)
        findViewById<TextView>(R.id.orderNumberValue).visibleIfAndSetup(isShowOrderNumber) { text = sub.payment?.orderNumber }

        // A missing payment formats as an empty currency with price 0.
        findViewById<TextView>(R.id.price).text = formatPrice(sub.payment?.displayCurrency ?: "", sub.payment?.amount?.toFloat() ?: 0f)

        // PurchaseAt or OrderDate
        findViewById<TextView>(R.id.purchaseDateTitle).text = getString(if (isPreOrder) R.string.preorder_detail_orderDate else R.string.payment_success_order)
        findViewById<TextView>(R.id.purchaseDate).text = getFormatYearDate(sub.iapCheckedAt)

        // StartAt
        findViewById<TextView>(R.id.startAtTitle).text = getString(if (isPreOrder) R.string.preorder_detail_itemAvailableDate else R.string.payment_success_start)
        findViewById<TextView>(R.id.startAtDate).text = getFormatYearDate(sub.startAt)

        findViewById<TextView>(R.id.renewDateTitle).visibleIf(isAutoRenew)
        // Renewable plans show expireAt as the renewal date. Other plans hide both renewal views.
        findViewById<TextView>(R.id.renewDate).visibleIfAndSetup(isAutoRenew) {
            text = getFormatYearDate(sub.expireAt)
        }

        // Unknown or missing payment types leave the method label empty.
        findViewById<TextView>(R.id.paymentMethod).text =
            when (sub.payment?.paymentType) {
                MethodType.GOOGLE_PLAY -> getString(R.string.payment_option_googleplay)
                MethodType.BRAINTREE -> getString(R.string.payment_method_cc)
                MethodType.NEWEB -> getString(R.string.payment_option_cvs)
                MethodType.TRUE_MONEY -> getString(R.string.TH_truemoney_option)
                MethodType.PAYSLE -> getString(R.string.payment_paysle_button)
                else -> ""
            }

        // The !! relies on the setup block running only when deliveryInfo is non-null. Inside the
        // block, findViewById resolves against the DeliveryInfoView receiver, so the divider is
        // looked up within it and is only ever made visible here.
        findViewById<DeliveryInfoView>(R.id.deliveryInfoView).visibleIfAndSetup(sub.deliveryInfo != null) {
            setUp(sub.deliveryInfo!!)

            findViewById<View>(R.id.deliveryDivider).visibility = View.VISIBLE
        }
    }
}
