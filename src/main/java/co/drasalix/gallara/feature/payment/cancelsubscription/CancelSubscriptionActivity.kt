/*
 * Drives the cancellation flow for one subscription payment. onCreate reads a PaymentModel from
 * the "PAYMENT" extra, copies its id and name into CancelSubscriptionViewModel and asks it for the
 * cancel method. LiveData observers then react to the results. A non-empty category list installs
 * the first reason fragment, and the public openReasonChoice and openReasonText methods push later
 * steps. A success event opens CancelRequestSentActivity and finishes with RESULT_OK, while error
 * and no-internet events show dialogs.
 */
package co.drasalix.gallara.feature.payment.cancelsubscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.resources.AnimRes
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.NavigationUtils
import app.ui3.getFormatYearDate
import app.ui3.getHighlightedString
import co.drasalix.gallara.util.showNoInternetDialog
import cancelsubscription.CancelReasonCategoryFragment
import cancelsubscription.CancelReasonChoiceFragment
import cancelsubscription.CancelReasonTextFragment
import cancelsubscription.CancelSubscriptionViewModel
import co.gallara.datamodel.model.transaction.student.googleIAP.PaymentModel

class CancelSubscriptionActivity : BaseActivity() {
    /**
     * Lazy, so the lookup happens on first use in onCreate. An activity-scoped ViewModel instance
     * survives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(CancelSubscriptionViewModel::class.java)
    }

    companion object {
        /**
         * Uses an ActivityResultLauncher so the caller receives the RESULT_OK set on success.
         */
        fun start(activity: Activity, payment: PaymentModel, activityResultLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(activity, CancelSubscriptionActivity::class.java)
            intent.putExtra("PAYMENT", payment)
            activityResultLauncher.launch(intent)
            activity.overridePendingTransition(
                AnimRes.trans_left_in,
                AnimRes.trans_fade_out_30
            )
        }
    }

    /**
     * Null when the "PAYMENT" extra is absent. In that case nothing is requested from the view
     * model, and the dialog shows an empty expiry date.
     */
    private var paymentModel: PaymentModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_cancel_subscription)
        paymentModel = intent.extras?.getParcelable("PAYMENT")
        setupToolbar()
        observeViewModel(viewModel)
        paymentModel?.let {
            viewModel.paymentModelId = it.id
            viewModel.planName = it.name
            viewModel.getSubscriptionCancelMethod()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolBar))
        val actionBar = supportActionBar
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
            // A single space replaces the default activity label, so the toolbar shows no visible
            // title.
            it.title = " "
        }
        // Skip starts hidden; tapping it later opens the confirmation dialog.
        updateSkipVisibility(false)
        findViewById<TextView>(ViewIds.skip)
            .setOnClickListener {
                onSkipClicked()
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow behaves like system back, so it pops a pushed reason step before it
            // closes the activity.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onSkipClicked() {
        openConfirmCancelSubscriptionDialog(
            fromSkip = true
        )
    }

    private fun observeViewModel(viewModel: CancelSubscriptionViewModel) {
        with(viewModel) {
            reasonCategoryList.observe(this@CancelSubscriptionActivity, Observer {
                // Null or empty lists are ignored, which leaves the container empty.
                if (!it.isNullOrEmpty()) {
                    showReasonCategories()
                }
            })
            isLoading.observe(this@CancelSubscriptionActivity, Observer {
                val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
                progressBar.visibleIf(it == true)
            })
            cancelSuccessEvent.observe(this@CancelSubscriptionActivity, Observer {
                // The confirmation screen is started first, and the result is set before finish so
                // the launcher receives RESULT_OK.
                CancelRequestSentActivity.start(this@CancelSubscriptionActivity)
                setResult(Activity.RESULT_OK)
                finish()
            })
            errorMsgEvent.observe(this@CancelSubscriptionActivity, Observer {
                showErrorDialog()
            })
            noInternetEvent.observe(this@CancelSubscriptionActivity, Observer {
                this@CancelSubscriptionActivity.showNoInternetDialog()
            })
        }
    }

    private fun showErrorDialog() {
        // The negative button, labelled common_try_again, opens the support email through
        // NavigationUtils.
        ImageDialogFragment.getBuilder().setTitle(getString(StringResourceIds.common_error_msg_body))
            .setIsTitleBold(true)
            .setDescription(getString(StringResourceIds.common_general_error_msg))
            .setNegativeButtonText(getString(StringResourceIds.common_try_again))
            .setActionListener(object : DialogCallback() {
                override fun onNegativeClick() {
                    NavigationUtils.openSupportEmail(
                        this@CancelSubscriptionActivity
                    )
                }
            })
            .setDismissText(getString(StringResourceIds.profile_verification_mobile_prompt_close))
            .buildAllowingStateLoss(
                supportFragmentManager, null
            )
    }

    private fun showReasonCategories() {
        // Nothing is added to the back stack here, so back from the category step leaves the
        // activity. commitAllowingStateLoss runs even after onSaveInstanceState, but the change
        // may be lost if state is restored.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            ViewIds.fragmentContainer,
            CancelReasonCategoryFragment.newInstance()
        )
        transaction.commitAllowingStateLoss()
    }

    fun openConfirmCancelSubscriptionDialog(fromSkip: Boolean) {
        // Falls back to an empty string when the payment or its date is missing. The same string
        // is then highlighted inside the description in text80.
        val expireAt = paymentModel?.expireAt?.let { getFormatYearDate(it) } ?: ""
        val modalDesc = getString(StringResourceIds.pricing_cancel_modal_desc, expireAt)
        ImageDialogFragment.getBuilder().setTitle(getString(StringResourceIds.pricing_cancel_modal_title))
            .setIsTitleBold(true)
            .setDescription(getHighlightedString(modalDesc, expireAt, ColorRes2.text80))
            .setNegativeButtonText(getString(StringResourceIds.pricing_cancel))
            .setActionListener(object : DialogCallback() {
                // The "stay" dismiss button finishes the activity without setting a result, so the
                // launcher sees the default canceled result.
                override fun onDismissClick() {
                    this@CancelSubscriptionActivity.finish()
                }

                // The pricing_cancel button opens the support email; the dialog itself never calls
                // the view model.
                override fun onNegativeClick() {
                    NavigationUtils.openSupportEmail(
                        this@CancelSubscriptionActivity
                    )
                }
            })
            .setDismissText(getString(StringResourceIds.pricing_cancel_modal_stay))
            .buildAllowingStateLoss(
                supportFragmentManager, null
            )
    }

    fun openReasonChoice() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            AnimRes.trans_left_in,
            AnimRes.trans_left_out
        )
        transaction.replace(
            ViewIds.fragmentContainer,
            CancelReasonChoiceFragment.newInstance()
        )
        // Only enter and exit animations are set, so popping back to the category step runs
        // unanimated.
        transaction.addToBackStack(
            null
        )
        transaction.commitAllowingStateLoss()
    }

    fun openReasonText(title: String, subTitle: String, skipEnabled: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            AnimRes.trans_left_in,
            AnimRes.trans_left_out
        )
        transaction.replace(ViewIds.fragmentContainer,
            CancelReasonTextFragment.newInstance(title, subTitle, skipEnabled)
        )
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Public toggle for the toolbar's skip text, which setupToolbar hides at start.
     */
    fun updateSkipVisibility(visible: Boolean) {
        val skip = findViewById<TextView>(ViewIds.skip)
        skip.visibleIf(visible)
    }
}
