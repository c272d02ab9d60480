/*
 * Shows the management screen for one subscription payment passed in the launching intent, with
 * rows to upgrade, downgrade, pause or cancel it, or to email support. onCreate reads the payment,
 * inflates the layout, wires the clicks and row visibility, then subscribes to the pause view
 * model. Upgrade, downgrade and cancel screens are launched through one shared result launcher. A
 * RESULT_OK from any of them, or a successful pause, closes this screen with RESULT_OK. The pause
 * flow runs from the dialog's button event to pauseSubscription on the view model, then to its
 * success event.
 */
package co.drasalix.gallara.feature.payment.billinghistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.config2.AppPrefs
import app.resources.AnimRes
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.NavigationUtils
import app.ui3.getHighlightedString
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import app.ui3.cancelPleaseWaitDialog
import billinghistory.PauseSubscriptionDialog
import billinghistory.PauseSubscriptionViewModel
import feature.payment.upgradedowngrade.UpgradeToastHelper
import co.drasalix.gallara.feature.payment.cancelsubscription.CancelSubscriptionActivity
import co.drasalix.gallara.feature.payment.upgradedowngrade.DowngradePlanListActivity
import co.drasalix.gallara.feature.payment.upgradedowngrade.UpgradePlanListActivity
import co.gallara.datamodel.model.transaction.student.googleIAP.PaymentModel

class ManageSubscriptionActivity : BaseActivity() {

    /**
     * Created on first access, which happens in onCreate. ViewModelProvider(this) scopes it to
     * this activity, so it survives configuration changes.
     */
    private val viewModel: PauseSubscriptionViewModel by lazy {
        ViewModelProvider(this).get(PauseSubscriptionViewModel::class.java)
    }

    /**
     * Stays null when the intent has no "PAYMENT" extra. In that case every subscription-dependent
     * click does nothing, and the upgrade, downgrade and pause rows stay hidden.
     */
    private var subscription: PaymentModel? = null
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the activity is started. Only RESULT_OK from a child screen is passed on; any other code
     * leaves this screen open.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            finishWithSuccess()
        }
    }

    companion object {
        /**
         * The result of this screen comes back through the caller's launcher. The "PAYMENT" key
         * must match the key that onCreate reads.
         */
        fun start(activity: Activity, payment: PaymentModel, activityResultLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(activity, ManageSubscriptionActivity::class.java)
            intent.putExtra("PAYMENT", payment)
            activityResultLauncher.launch(intent)
            // Runs after launch, so the slide-in and fade animation applies to the transition just
            // started.
            activity.overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_fade_out_30)
        }
    }

    private fun setupViews() {
        bindActions()
        updateVisibility()
        findViewById<Toolbar>(ViewIds.toolbar).apply {
            title = getString(StringResourceIds.pricing_manage)
            setNavigationIcon(DrawableIds.ic_arrow_back_black_24dp)
            setNavigationOnClickListener {
                // Leaves without calling setResult, so the caller receives the default
                // RESULT_CANCELED.
                onBackPressed()
            }
        }
    }

    private fun finishWithSuccess() {
        // Tells the caller that the subscription changed, through the launcher it passed to start.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun bindActions() {

        findViewById<ConstraintLayout>(ViewIds.upgradeSubscription).setOnClickListener {
            subscription?.let { subscription ->
                UpgradePlanListActivity.start(this, subscription.id, activityResultLauncher)
            }
        }

        findViewById<ConstraintLayout>(ViewIds.downgradeSubscription).setOnClickListener {
            subscription?.let { subscription ->
                DowngradePlanListActivity.start(this, subscription.id, activityResultLauncher)
            }
        }

        findViewById<TextView>(ViewIds.upgradeDowngradeHint).setOnClickListener {
            NavigationUtils.openInAppManageSubscriptionFAQ(this)
        }

        // The learn-more label goes on its own line and is also passed as the substring to colour
        // blue100.
        findViewById<TextView>(ViewIds.upgradeDowngradeHint).text = getHighlightedString((getString(StringResourceIds.billing_upgrade_desc0) + "\n" + getString(StringResourceIds.commom_learnmore)),
            getString(StringResourceIds.commom_learnmore), ColorRes2.blue100, false)

        findViewById<ConstraintLayout>(ViewIds.pauseSubscription).setOnClickListener {
            // A null preview list becomes an empty list, so the dialog always receives a list.
            subscription?.let { subscription ->
                PauseSubscriptionDialog.createInstance(subscription.expireAt, subscription.previewPausedResults ?: arrayListOf()).show(supportFragmentManager, "PauseSubscriptionDialog")
            }
        }

        findViewById<TextView>(ViewIds.pauseSubscriptionHint).text = getHighlightedString((getString(StringResourceIds.billing_history_pause_note_desc) + "\n" + getString(StringResourceIds.commom_learnmore)),
            getString(StringResourceIds.commom_learnmore), ColorRes2.blue100, false)

        findViewById<TextView>(ViewIds.pauseSubscriptionHint).setOnClickListener {
            NavigationUtils.openInAppPauseSubscriptionFAQ(this)
        }

        findViewById<ConstraintLayout>(ViewIds.cancelSubscription).setOnClickListener {
            subscription?.let { subscription ->
                CancelSubscriptionActivity.start(this, subscription, activityResultLauncher)
            }
        }

        findViewById<ConstraintLayout>(ViewIds.contractUs).setOnClickListener {
            NavigationUtils.openSupportEmail(this)
        }
    }

    private fun updateVisibility() {
        // Upgrade, downgrade and their hint show only for "braintree" payments. A null
        // subscription compares as false and hides them.
        findViewById<ConstraintLayout>(ViewIds.upgradeSubscription).visibleIf(this.subscription?.paymentType == "braintree")
        findViewById<ConstraintLayout>(ViewIds.downgradeSubscription).visibleIf(this.subscription?.paymentType == "braintree")
        findViewById<TextView>(ViewIds.upgradeDowngradeHint).visibleIf(this.subscription?.paymentType == "braintree")
        // Uses the explicit == true check, so a null subscription or a null flag hides the pause
        // row.
        findViewById<ConstraintLayout>(ViewIds.pauseSubscription).visibleIf(this.subscription?.userCanPause == true)
        findViewById<TextView>(ViewIds.pauseSubscriptionHint).visibleIf(this.subscription?.userCanPause == true)
        // The cancel row and the support-contact rows are shown in exactly opposite cases, both
        // set by hideCancelSubscriptionButton.
        findViewById<ConstraintLayout>(ViewIds.cancelSubscription).visibleIf(!AppPrefs.UiHidePrefs.hideCancelSubscriptionButton)
        findViewById<ConstraintLayout>(ViewIds.contractUs).visibleIf(AppPrefs.UiHidePrefs.hideCancelSubscriptionButton)
        findViewById<TextView>(ViewIds.contractUsHint).visibleIf(AppPrefs.UiHidePrefs.hideCancelSubscriptionButton)
    }

    private fun observeViewModel(viewModel: PauseSubscriptionViewModel) {

        // A null value is ignored. True shows the transparent wait dialog and false dismisses it.
        viewModel.isLoading.observe(this, Observer { isLoading ->
            if (isLoading != null) {
                if (isLoading) {
                    showTransparentPleaseWaitDialog(this)
                } else {
                    cancelPleaseWaitDialog(this)
                }
            }
        })

        // The emitted value is sent as the pause length, together with the current payment id. For
        // example, 30 leads to pauseSubscription(id, 30). Nothing is sent if the subscription is
        // null.
        viewModel.pauseSubscriptionButtonClickEvent.observe(this, Observer { willPauseDays ->
            if (willPauseDays != null) {
                subscription?.let { paymentModel ->
                    viewModel.pauseSubscription(paymentModel.id, willPauseDays)
                }
            }
        })

        // The emitted payload is ignored. Any success shows the toast and then closes with
        // RESULT_OK.
        viewModel.pauseSubscriptionSuccessEvent.observe(this, Observer { PaymentModel ->
            UpgradeToastHelper.showManagementSuccessToast(this)
            finishWithSuccess()
        })

        viewModel.errorMessage.observe(this, Observer { message ->
            if (message != null) {
                showErrorDialog(message)
            }
        })

        // There is no null check, so every emission shows the no-internet dialog.
        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before setupViews, so visibility and click handlers see the payment.
        subscription = intent.extras?.getParcelable("PAYMENT")
        setContentView(LayoutIds.activity_management_subscription)
        setupViews()
        // Observers are attached to this activity's lifecycle, so updates arrive only while it is
        // at least started.
        observeViewModel(viewModel)
    }
}
