/*
 * Runs a purchase checkout with no visible window of its own, driving it entirely through dialogs,
 * sheets and other activities. One of the static start methods packs the plan and optional
 * checkout data into the intent. onCreate copies those extras into the shared PurchaseViewModel,
 * subscribes to its events, and then either opens the policy screen for contract plans or shows
 * the plan sheet. View-model events then decide what comes next: a loading or error dialog, the
 * invoice or delivery editors, the result screen, or finishing with a result for the caller.
 * Results from other activities flow back through onActivityResult and the two launcher callbacks
 * into the view model.
 */
package co.drasalix.gallara.feature.payment.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.packageinfo.PackageInfoSheetFragment
import app.payment.plan.PlanChangeType
import app.payment.plan.PurchaseTracker
import app.payment.plan.PurchaseViewModel
import app.payment.plan.TrackingSource
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui2.startActivity
import app.ui3.cancelCreditCardProcessDialog
import app.ui3.cancelPleaseWaitDialog
import app.ui3.showCreditCardProcessDialog
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import app.ui3.NavigationUtils
import co.drasalix.gallara.feature.payment.annualplanpolicy.LanriToPolicyActivity
import co.drasalix.gallara.feature.payment.delivery.DeliveryActivity
import co.drasalix.gallara.feature.payment.invoice.InvoiceActivity
import co.gallara.datamodel.model.transaction.student.BundleContent
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.gallara.datamodel.model.transaction.student.Plan

class PackageInfoSheetActivity : BaseActivity() {
    /**
     * Lazy, so the intent is read on first use rather than during construction, when the activity
     * has no intent yet; this is null when the extra is absent.
     */
    private val planLazy: Lazy<Plan?> = lazy { intent.getParcelableExtra<Plan>(PARCELABLE_PACKAGE_KEY) }
    private val plan: Plan? by planLazy

    private val viewModelLazy: Lazy<PurchaseViewModel> = lazy { ViewModelProvider(this).get(PurchaseViewModel::class.java) }
    private val viewModel: PurchaseViewModel by viewModelLazy

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. Results come back through onInvoiceResult.
     */
    private val invoiceLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onInvoiceResult(it) }

    private val deliveryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onDeliveryResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shrinks the window to zero width and height, so only the dialogs and sheets shown over
        // it are visible.
        window.setLayout(0, 0)

        // A hard cast to a nullable type: a missing extra gives null and falls back to Normal, but
        // an extra of another type throws. The next line uses a safe cast instead, so a wrong type
        // there falls back to Qa.
        viewModel.purchaseAction = intent.getSerializableExtra(PURCHASE_ACTION_KEY) as PlanChangeType? ?: PlanChangeType.Normal
        viewModel.purchaseContent = intent.getSerializableExtra(PURCHASE_CONTENT_KEY) as? TrackingSource ?: TrackingSource.Qa
        // Stays 0 unless a caller passed an origin plan id, and the checkout-collection start
        // method never passes one.
        viewModel.upgradeDowngradeOriginPlanId = intent.getIntExtra(ORIGIN_PLAN_ID_KEY, 0)

        // Both of these stay null when the activity was started with only a plan.
        viewModel.checkoutCollection = intent.getParcelableExtra(DATA_PARCELABLE_KEY)
        viewModel.selectedContents = intent.getParcelableArrayListExtra(DATA_PARCELABLE_LIST_KEY)

        // Observers are attached before any dialog opens, so events raised by the first sheet are
        // not missed.
        observeViewModel(viewModel)

        // Contract plans open the policy screen first and set up payment only after it returns. A
        // request code 1 result with RESULT_OK in onActivityResult does that setup and then shows
        // the sheet.
        if (plan?.isContract == true) {
            openLanriToPolicy()
        } else {
            viewModel.setupPaymentHelper(this)
            showPlanInfoDialog()
        }
    }

    private fun observeViewModel(viewModel: PurchaseViewModel) {
        with(viewModel) {
            isShowLoadingDialog.observe(this@PackageInfoSheetActivity) { b ->
                when (b) {
                    true -> showTransparentPleaseWaitDialog(this@PackageInfoSheetActivity)
                    false -> cancelPleaseWaitDialog(this@PackageInfoSheetActivity)
                }
            }
            isShowCreditCardLoading.observe(this@PackageInfoSheetActivity) { b ->
                showCreditCardLoading(b)
            }
            normalErrorMsg.observe(this@PackageInfoSheetActivity) { e ->
                e?.contentIfNotHandled?.let { msg -> showErrorDialog(msg) }
            }
            specificErrorMsg.observe(this@PackageInfoSheetActivity) { e ->
                e?.contentIfNotHandled?.let { msg -> showSpecificErrorDialog(msg) }
            }
            braintreeErrorEvent.observe(this@PackageInfoSheetActivity) { e ->
                e?.run { if (this.contentIfNotHandled != null) showPurchaseFailedDialog() }
            }
            noInternetEvent.observe(this@PackageInfoSheetActivity) {
                showNoInternetDialog()
            }
            // The result screen opens first. The bundle is then returned to the caller as
            // RESULT_OK extras, and setResult must run before finishing for the caller to receive
            // it.
            purchaseSuccessEvent.observe(this@PackageInfoSheetActivity) { b ->
                b?.let {
                    openPurchaseResult(b)
                    setResult(Activity.RESULT_OK, Intent().apply { putExtras(b) })
                    finishActivity()
                }
            }
            cvsPaymentEvent.observe(this@PackageInfoSheetActivity) { b ->
                startActivity(CvsPaymentActivity::class.java, b, false)
                finishActivity()
            }
            duplicatePurchaseEvent.observe(this@PackageInfoSheetActivity) {
                showDoublePurchaseDialog()
            }
            // A null from contentIfNotHandled, including when the event itself is null, is
            // ignored. Any other value closes the activity.
            paymentCanceledEvent.observe(this@PackageInfoSheetActivity) { e ->
                when (e?.contentIfNotHandled) {
                    null -> {
                        // no action
                    }
                    else -> finishActivity()
                }
            }
            // Passes the current invoice info, possibly null, to the editor. An edited value comes
            // back through onInvoiceResult into the same field.
            showInvoiceDialogEvent.observe(this@PackageInfoSheetActivity) {
                invoiceLauncher.launch(
                    Intent(this@PackageInfoSheetActivity, InvoiceActivity::class.java)
                        .putExtra(INVOICE_INFO_KEY, viewModel.invoiceInfoEvent.value)
                )
            }
            showDeliveryDialogEvent.observe(this@PackageInfoSheetActivity) {
                deliveryLauncher.launch(
                    Intent(this@PackageInfoSheetActivity, DeliveryActivity::class.java)
                        .putExtra(DELIVER_INFO_KEY, viewModel.deliveryInfoEvent.value)
                )
            }
        }
    }

    private fun openLanriToPolicy() {
        plan?.id?.let { planId -> LanriToPolicyActivity.startActivity(this, planId) }
    }

    /**
     * Try again reopens the plan sheet without recreating the view model. Cancelling finishes the
     * activity. The support button only opens the email client and leaves the dialog flow in
     * place.
     */
    private fun showPurchaseFailedDialog() {
        ImageDialogFragment.getBuilder()
            .setTitle(StringResourceIds.pricing_payment_failed_title)
            .setDescription(StringResourceIds.pricing_payment_failed_desc)
            .setPositiveButtonText(StringResourceIds.common_try_again)
            .setDismissText(StringResourceIds.common_contact_support)
            .setActionListener(object : DialogCallback() {
                override fun onConfirmClick() {
                    showPlanInfoDialog()
                }

                override fun onCancel() {
                    finishActivity()
                }

                override fun onDismissClick() {
                    NavigationUtils.openSupportEmail(this@PackageInfoSheetActivity)
                }
            })
            .build(supportFragmentManager, null)
    }

    /**
     * Only true shows the processing dialog with its three messages. Both false and null close it.
     */
    private fun showCreditCardLoading(b: Boolean?) {
        when (b) {
            true -> showCreditCardProcessDialog(
                this,
                arrayOf(
                    getString(StringResourceIds.pricing_payment_credit_card_loading_desc_0),
                    getString(StringResourceIds.pricing_payment_credit_card_loading_desc_1),
                    getString(StringResourceIds.pricing_payment_credit_card_loading_desc_2))
            )
            else -> cancelCreditCardProcessDialog(this)
        }
    }

    /**
     * Confirming and cancelling both finish the activity. Only the support button keeps it open.
     */
    private fun showDoublePurchaseDialog() {
        ImageDialogFragment.getBuilder().setTitle(StringResourceIds.payment_double_purchase_reminder_title)
            .setDescription(StringResourceIds.payment_double_purchase_reminder_desc)
            .setPositiveButtonText(StringResourceIds.common_ok)
            .setDismissText(StringResourceIds.common_contact_support)
            .setActionListener(object : DialogCallback() {
                override fun onConfirmClick() {
                    finishActivity()
                }

                override fun onCancel() {
                    finishActivity()
                }

                override fun onDismissClick() {
                    NavigationUtils.openSupportEmail(this@PackageInfoSheetActivity)
                }
            })
            .build(supportFragmentManager, null)
    }

    /**
     * Closing the error dialog always ends the checkout.
     */
    private fun showErrorDialog(string: String) {
        showErrorDialog(this, string, onConfirm = { finishActivity() })
    }

    private fun showNoInternetDialog() {
        showNoInternetDialog(this, onConfirm = { finishActivity() })
    }

    /**
     * With a null plan nothing is shown, and nothing here finishes the activity.
     */
    private fun showPlanInfoDialog() {
        plan?.also {
            PackageInfoSheetFragment
                .newInstance(it)
                .show(supportFragmentManager, null)
        }
    }

    private fun openPurchaseResult(bundle: Bundle?) {
        startActivity(PurchaseResultActivity::class.java, bundle, false)
    }

    /**
     * Skips null or empty messages, and does nothing once the activity is finishing. For example,
     * "Card declined" is shown above the generic purchase-error text on the next line. Here the
     * positive button contacts support, while cancel and dismiss both finish.
     */
    private fun showSpecificErrorDialog(string: String?) {
        if (string.isNullOrEmpty()) return

        if (isFinishing) return

        ImageDialogFragment.getBuilder()
            .setTitle(StringResourceIds.common_error_msg_title)
            .setDescription(string + "\n" + getString(StringResourceIds.common_iap_purchase_error))
            .setImageRes(DrawableIds.ic_img_dialog_sorry)
            .setPositiveButtonText(StringResourceIds.common_contact_support)
            .setDismissText(StringResourceIds.common_cancel)
            .setActionListener(object : DialogCallback() {
                override fun onConfirmClick() {
                    NavigationUtils.openSupportEmail(this@PackageInfoSheetActivity)
                }

                override fun onCancel() {
                    finishActivity()
                }

                override fun onDismissClick() {
                    finishActivity()
                }
            })
            .buildAllowingStateLoss(supportFragmentManager, null)
    }

    companion object {

        private const val PARCELABLE_PACKAGE_KEY = "PARCELABLE_PACKAGE"
        private const val PURCHASE_ACTION_KEY = "PURCHASE_ACTION"
        private const val PURCHASE_CONTENT_KEY = "PURCHASE_CONTENT"
        private const val DATA_PARCELABLE_KEY = "DATA_PARCELABLE"
        private const val DATA_PARCELABLE_LIST_KEY = "DATA_PARCELABLE_LIST"
        private const val INVOICE_INFO_KEY = "INVOICE_INFO"
        private const val DELIVER_INFO_KEY = "DELIVERY_INFO"
        private const val ORIGIN_PLAN_ID_KEY = "ORIGIN_PLAN_ID"

        /**
         * Launches nothing and tracks nothing when plan is null. The result goes to the fragment
         * because it is the caller of startActivityForResult. All three start methods use request
         * code 14, and the checkout-enter event is tracked only after the launch.
         */
        fun start(caller: Fragment, plan: Plan?, purchaseAction: PlanChangeType = PlanChangeType.Normal, originPlanId: Int = 0) {
            plan?.also {
                caller.startActivityForResult(
                    Intent(caller.context, PackageInfoSheetActivity::class.java)
                        .putExtra(PARCELABLE_PACKAGE_KEY, it)
                        .putExtra(PURCHASE_ACTION_KEY, purchaseAction)
                        .putExtra(ORIGIN_PLAN_ID_KEY, originPlanId),
                    14
                )
                PurchaseTracker.trackQaPurchaseCheckoutPageEnter()
            }
        }

        @JvmStatic
        fun start(activity: FragmentActivity, plan: Plan?, purchaseAction: PlanChangeType = PlanChangeType.Normal, originPlanId: Int = 0) {
            plan?.also {
                activity.startActivityForResult(
                    Intent(activity, PackageInfoSheetActivity::class.java)
                        .putExtra(PARCELABLE_PACKAGE_KEY, it)
                        .putExtra(PURCHASE_ACTION_KEY, purchaseAction)
                        .putExtra(ORIGIN_PLAN_ID_KEY, originPlanId),
                    14
                )
                PurchaseTracker.trackQaPurchaseCheckoutPageEnter()
            }
        }

        /**
         * The plan comes from checkoutCollection.plan. No purchase action or origin plan id is
         * passed, so onCreate falls back to Normal and 0. A non-null list is copied into an
         * ArrayList before being put in the intent. topicId is used only for tracking and defaults
         * to -1.
         */
        fun start(activity: FragmentActivity, checkoutCollection: CheckoutCollection, purchaseContent: TrackingSource = TrackingSource.Qa,
                  topicId: Int = -1, selectedContents: List<BundleContent>? = null) {
            activity.startActivityForResult(
                Intent(activity, PackageInfoSheetActivity::class.java)
                    .putExtra(PARCELABLE_PACKAGE_KEY, checkoutCollection.plan)
                    .putExtra(DATA_PARCELABLE_KEY, checkoutCollection)
                    .putExtra(PURCHASE_CONTENT_KEY, purchaseContent)
                    .putExtra(DATA_PARCELABLE_LIST_KEY, selectedContents?.let { ArrayList(it) }),
                14
            )
            PurchaseTracker.trackContentPurchaseCheckoutPageEnter(purchaseContent, topicId, checkoutCollection.collectionType, checkoutCollection.id)
        }
    }

    /**
     * super is called first, so the base class can do its own dispatch before request codes are
     * routed here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only an OK result continues the checkout by setting up payment and showing the
            // sheet. Any other result code closes the activity.
            1 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.setupPaymentHelper(this)
                    showPlanInfoDialog()
                }
                else -> finishActivity()
            }
            else -> viewModel.handlePurchaseResult(requestCode, resultCode, data)
        }
    }

    /**
     * The exit paths in this activity call this method, so the exit transition runs before the
     * activity finishes.
     */
    fun finishActivity() {
        finishAfterTransition()
    }

    /**
     * Only an OK result replaces the invoice info. A cancelled editor keeps the previous value.
     */
    private fun onInvoiceResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            viewModel.invoiceInfoEvent.value = activityResult.data?.getParcelableExtra(INVOICE_INFO_KEY)
        }
    }

    private fun onDeliveryResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // The completed flag is set before the new value is published, so anything observing
            // deliveryInfoEvent already sees it as true.
            viewModel.isCompletedDeliveryInfo = true
            viewModel.deliveryInfoEvent.value = activityResult.data?.getParcelableExtra(DELIVER_INFO_KEY)
        }
    }

}
