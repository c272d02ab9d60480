/*
 * Shows one billing record, passed as a parcelable PaymentModel in the launching intent, by
 * filling the rows of a fixed layout. onCreate reads the model, sets the toolbar title and calls
 * bindBillingDetail. That method fills dates, payment method, bank, price and status rows, then
 * hands off to smaller binders that switch mostly on subscriptionManagementStatus and paymentType.
 * The management row opens either Google Play's subscription screen or ManageSubscriptionActivity
 * through a result launcher. A RESULT_OK from that activity is passed back to this screen's caller
 * and closes this screen.
 */
package co.drasalix.gallara.feature.payment.billinghistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import co.drasalix.gallara.view.DeliveryInfoView
import co.gallara.datamodel.model.transaction.student.googleIAP.PaymentModel
import billinghistory.getBankText
import billinghistory.getExpirationDate
import billinghistory.getExpirationDateTitle
import billinghistory.getPaymentMethod
import billinghistory.getPaymentStatus
import billinghistory.getPaymentStatusTextColor
import billinghistory.getPlanIsPausedDescriptionText
import billinghistory.getPlanTitle
import billinghistory.getRoyalProgramDiscountText
import app.resources.AnimRes
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.NavigationUtils
import app.ui3.getHighlightedString
import app.ui3.formatPrice
import app.ui3.getColorExt
import app.ui3.getFormatYearDate

class NormalBillingDetailActivity : BaseActivity() {
    
    /**
     * Assigned in onCreate before any binder runs; the management click listener reads this field
     * rather than a parameter.
     */
    private lateinit var paymentModel: PaymentModel
    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Forwards success to whoever opened this screen so it can refresh. Any other result
            // code leaves this screen open.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_normal_billing_detail)
        // If the extras or the "PARCELABLE_SUBSCRIPTION" entry are missing, the screen closes and
        // returns early, so no binder touches the uninitialised lateinit field.
        paymentModel = intent.extras?.getParcelable<PaymentModel>("PARCELABLE_SUBSCRIPTION") ?: run {
            finish()
            return
        }
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolBar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
            title = paymentModel.getPlanTitle()
        }
        bindBillingDetail(paymentModel)
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is routed through onBackPressed so it gets the same exit
        // animation as the system back action.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    
    /**
     * The label turns red100 only for "applied_for_cancellation"; otherwise it uses text100, while
     * the date value below uses text80.
     */
    private fun getExpirationLabelColor(paymentModel: PaymentModel): Int {
        val colorResources = if (paymentModel.subscriptionManagementStatus == "applied_for_cancellation") {
            ColorRes2.red100
        } else {
            ColorRes2.text100
        }
        return getColorExt(colorResources)
    }
    
    private fun getExpirationTextColor(paymentModel: PaymentModel): Int {
        val colorResources = if (paymentModel.subscriptionManagementStatus == "applied_for_cancellation") {
            ColorRes2.red100
        } else {
            ColorRes2.text80
        }
        return getColorExt(colorResources)
    }
    
    private fun bindBankInfo(paymentModel: PaymentModel) {
        // Both bank rows appear only for "neweb_atm" payments. Their texts are set for every
        // payment type, including when the rows stay hidden.
        findViewById<ConstraintLayout>(ViewIds.bankCode).visibleIf(paymentModel.paymentType == "neweb_atm")
        findViewById<TextView>(ViewIds.bankCodeText).text = paymentModel.getBankText()
        
        findViewById<ConstraintLayout>(ViewIds.bankAccount).visibleIf(paymentModel.paymentType == "neweb_atm")
        findViewById<TextView>(ViewIds.bankAccountText).text = paymentModel.newebWriteOffNumber
    }
    
    private fun bindPriceInfo(paymentModel: PaymentModel) {
        // Shown discount is the origin price minus the paid price; for example, origin 1200 and
        // paid 900 give 300. When the two prices are equal, both the origin and discount rows are
        // hidden.
        val discountPrice = paymentModel.originPrice - paymentModel.paymentPrice
        findViewById<ConstraintLayout>(ViewIds.originPriceLayout).visibleIf(paymentModel.paymentPrice != paymentModel.originPrice)
        findViewById<ConstraintLayout>(ViewIds.discountPriceLayout).visibleIf(paymentModel.paymentPrice != paymentModel.originPrice)
        // The loyalty row depends only on loyaltyLevel being non-null; when it is null the safe
        // call leaves the text null.
        findViewById<ConstraintLayout>(ViewIds.loyaltyProgramLayout).visibleIf(paymentModel.loyaltyLevel != null)
        
        findViewById<TextView>(ViewIds.originPriceText).text = formatPrice(paymentModel.displayCurrency, paymentModel.originPrice)
        findViewById<TextView>(ViewIds.discountPriceText).text = formatPrice(paymentModel.displayCurrency, discountPrice)
        findViewById<TextView>(ViewIds.paymentPriceText).text = formatPrice(paymentModel.displayCurrency, paymentModel.paymentPrice)
        findViewById<TextView>(ViewIds.loyaltyProgramText).text = paymentModel.loyaltyLevel?.getRoyalProgramDiscountText()
    }
    
    private fun bindContactUs(paymentModel: PaymentModel) {
        // The click listener is attached for every status, even those that hide this view below.
        findViewById<TextView>(ViewIds.contractUs).setOnClickListener {
            NavigationUtils.openSupportEmail(this@NormalBillingDetailActivity)
        }
        // A status not listed in any branch falls to else and leaves the view's text and
        // visibility as the layout defines them.
        when (paymentModel.subscriptionManagementStatus) {
            "paused" -> {
                // Joins the pause description and the contact label with a space, then highlights
                // only the contact label in blue100.
                val contactText = "${getString(StringResourceIds.billing_history_pause_ing_desc)} ${getString(StringResourceIds.new_settings_contact)}"
                findViewById<TextView>(ViewIds.contractUs).text = getHighlightedString(contactText, getString(StringResourceIds.new_settings_contact), ColorRes2.blue100, false)
                findViewById<TextView>(ViewIds.contractUs).visibility = View.VISIBLE
            
            }
            "contract_plan", "replacement", "retired" -> {
                val contactText = "${getString(StringResourceIds.common_needhelp)} ${getString(StringResourceIds.new_settings_contact)}"
                findViewById<TextView>(ViewIds.contractUs).text = getHighlightedString(contactText, getString(StringResourceIds.new_settings_contact), ColorRes2.blue100, false)
                findViewById<TextView>(ViewIds.contractUs).visibility = View.VISIBLE
            }
            // Known statuses without a contact hint, and a missing status, hide the view
            null, "manageable", "applied_for_cancellation", "unmanageable_payment_type", "is_not_renewable", "cancelled" -> {
                findViewById<TextView>(ViewIds.contractUs).text = ""
                findViewById<TextView>(ViewIds.contractUs).visibility = View.GONE
            }
            else -> Unit
        }
    }
    
    private fun bindDeliveryReminder(paymentModel: PaymentModel) {
        // hasPhysicalMaterial is nullable, so null counts as no physical material. Inside the
        // block the TextView is the receiver, so setOnClickListener and text apply to it.
        findViewById<TextView>(ViewIds.deliveryReminder).visibleIfAndSetup(paymentModel.hasPhysicalMaterial == true) { 
            setOnClickListener {
                NavigationUtils.openSupportEmail(this@NormalBillingDetailActivity)
            }
            val deliveryReminder = getString(StringResourceIds.deliveryinfo_option_no_reminder)
            val needHelp = getString(StringResourceIds.deliveryinfo_contact_us)
            text = getHighlightedString(deliveryReminder, needHelp, ColorRes2.blue100, false)
            
            findViewById<DeliveryInfoView>(ViewIds.deliveryInfoView).visibleIfAndSetup(paymentModel.deliveryInfo != null) {
                val mTitle = getString(StringResourceIds.deliveryinfo_option_yes_reminder)
                val mRequest = getString(StringResourceIds.deliveryinfo_contact_us)
                text = getHighlightedString(mTitle, mRequest, ColorRes2.blue100, false)
                setUp(paymentModel.deliveryInfo!!)
            }
        }
    }
    
    private fun bindManagementSubscription(paymentModel: PaymentModel) {
        // The row is visible only for "manageable", though its listener is always attached.
        findViewById<ConstraintLayout>(ViewIds.managementSubscription).visibleIf(paymentModel.subscriptionManagementStatus == "manageable")
        findViewById<ConstraintLayout>(ViewIds.managementSubscription).setOnClickListener {
            // "google" payments go to Google Play's own subscription page. Every other payment
            // type goes to ManageSubscriptionActivity through the launcher, whose RESULT_OK closes
            // this screen.
            if (this.paymentModel.paymentType == "google") {
                NavigationUtils.openGooglePlayManagementSubscription(this@NormalBillingDetailActivity)
            } else {
                ManageSubscriptionActivity.start(this, this.paymentModel, activityResultLauncher)
            }
        }
    }
    
    private fun bindHintDescription(paymentModel: PaymentModel) {
        // run returns the value of the text assignment, which is Unit, so the function returns
        // nothing useful.
        return findViewById<TextView>(ViewIds.billHistoryHintDescription).run {
            // "cancelled" and "retired" share upgrade_desc0. Every other value, including null and
            // "manageable", gets the intro-price text.
            text = when (paymentModel.subscriptionManagementStatus) {
                "paused" -> {
                    paymentModel.getPlanIsPausedDescriptionText()
                }
                "applied_for_cancellation" -> {
                    getString(StringResourceIds.pricing_cancel_sent_title)
                }
                "cancelled" -> {
                    getString(StringResourceIds.upgrade_desc0)
                }
                "retired" -> {
                    getString(StringResourceIds.upgrade_desc0)
                }
                "replacement" -> {
                    getString(StringResourceIds.upgrade_desc1)
                }
                "contract_plan" -> {
                    getString(StringResourceIds.upgrade_desc2)
                }
                else -> {
                    getString(StringResourceIds.billing_history_introprice)
                }
            }
            
        }
    }
    
    private fun bindBillingDetail(paymentModel: PaymentModel) {
        // The purchase date is hidden only for "replacement", but its text is still filled.
        findViewById<ConstraintLayout>(ViewIds.purchaseDate).visibleIf(paymentModel.subscriptionManagementStatus != "replacement")
        findViewById<TextView>(ViewIds.purchaseDateText).text = getFormatYearDate(paymentModel.startAt)
        
        // The row hides only when both conditions hold. A "preorder_pending" record of another
        // plan type still shows it, and so does a renewable subscription with any other status.
        findViewById<ConstraintLayout>(ViewIds.expirationLayout).visibleIfAndSetup((paymentModel.status != "preorder_pending" || paymentModel.planType != "renewable_subscription")) {
            findViewById<TextView>(ViewIds.expirationDateLabel).text = paymentModel.getExpirationDateTitle()
            findViewById<TextView>(ViewIds.expirationDateLabel).setTextColor(getExpirationLabelColor(paymentModel))
            
            findViewById<TextView>(ViewIds.expirationDateText).text = paymentModel.getExpirationDate()
            findViewById<TextView>(ViewIds.expirationDateText).setTextColor(getExpirationTextColor(paymentModel))
        }
        
        findViewById<TextView>(ViewIds.paymentMethodText).text = paymentModel.getPaymentMethod()
        // Bank and price rows are bound after the payment method because they depend on the same
        // paymentType and price fields, not on the method text.
        bindBankInfo(paymentModel)
        bindPriceInfo(paymentModel)
        
        findViewById<TextView>(ViewIds.paymentStatusText).text = paymentModel.getPaymentStatus()
        findViewById<TextView>(ViewIds.paymentStatusText).setTextColor(paymentModel.getPaymentStatusTextColor())
        
        // These binders each re-read subscriptionManagementStatus on their own, so a new status
        // value must be handled in each of them separately.
        bindManagementSubscription(paymentModel)
        bindHintDescription(paymentModel)
        bindContactUs(paymentModel)
        bindDeliveryReminder(paymentModel)
    }
    
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Called after finish, this sets the exit animation: the revealed screen fades in while
        // this one slides out to the right.
        overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
    }
}
