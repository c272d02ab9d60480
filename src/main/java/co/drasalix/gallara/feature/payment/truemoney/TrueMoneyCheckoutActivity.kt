/*
 * Runs the TrueMoney checkout for a Plan passed in the launching intent under "DATA_PARCELABLE"
 * and builds the checkout view model for that plan. The model's events drive a transparent wait
 * dialog, an animated error banner and the activity result. On a non-null checkout success the
 * Subscription is returned under the same key with RESULT_OK; every other exit leaves
 * RESULT_CANCELED. onCreate must install the root LayoutTransition before showError or hideError
 * set animators on it.
 */
package co.drasalix.gallara.feature.payment.truemoney

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.resources.ViewIds
import app.resources.LayoutIds
import app.base.BaseActivity
import app.ui3.cancelPleaseWaitDialog
import app.ui3.showTransparentPleaseWaitDialog
import architecture.ViewModelFactory
import co.gallara.datamodel.model.transaction.student.Plan
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription
import feature.truemoney.TrueMoneyCheckoutViewModel

class TrueMoneyCheckoutActivity : BaseActivity() {
    private lateinit var viewModel: TrueMoneyCheckoutViewModel

    /**
     * Runs ChangeBounds on the content layout so the views around the banner resize smoothly. It
     * also sets the root's disappearing animator to slide the error view down by its measured
     * height before hiding it.
     */
    private fun hideError() {
        val transition = TransitionSet()
            .addTransition(ChangeBounds())

        TransitionManager.beginDelayedTransition(findViewById<LinearLayout>(ViewIds.content), transition)

        val root = findViewById<LinearLayout>(ViewIds.root)
        root.layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, createHideAnimator(findViewById<TextView>(ViewIds.error)))

        findViewById<TextView>(ViewIds.error).visibility = View.GONE
    }

    private fun showError(message: String) {
        findViewById<TextView>(ViewIds.error).text = message

        val transition = TransitionSet()
            .addTransition(ChangeBounds())

        TransitionManager.beginDelayedTransition(findViewById<LinearLayout>(ViewIds.content), transition)

        // Measure first so the slide-in animator knows the error height
        findViewById<TextView>(ViewIds.error).measure(0, 0)

        val root = findViewById<LinearLayout>(ViewIds.root)
        root.layoutTransition.setAnimator(LayoutTransition.APPEARING, createShowAnimator(findViewById<TextView>(ViewIds.error)))

        // Making the view visible only after the appearing animator is set lets the root's
        // LayoutTransition play the slide-in instead of the default fade.
        findViewById<TextView>(ViewIds.error).visibility = View.VISIBLE
    }

    /**
     * Moves the error view from translationY equal to its measured height to 0, so a 48 px banner
     * starts 48 px lower and rises into place. The animated target is the error view looked up by
     * id; the argument only supplies the height.
     */
    private fun createShowAnimator(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(findViewById<TextView>(ViewIds.error), "translationY", view.measuredHeight.toFloat(), 0f)
    }

    /**
     * Mirror of createShowAnimator: moves from 0 down to the measured height, so the banner slides
     * out before it is gone.
     */
    private fun createHideAnimator(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(findViewById<TextView>(ViewIds.error), "translationY", 0f, view.measuredHeight.toFloat())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_true_money_checkout)

        // showError and hideError call setAnimator on root.layoutTransition, which would throw if
        // the root had no transition.
        findViewById<LinearLayout>(ViewIds.root).layoutTransition = LayoutTransition()

        val extras = intent.extras
        val plan = extras?.getParcelable<Plan>("DATA_PARCELABLE")

        // With no plan there is nothing to pay for, so the activity closes before any view model
        // is built. The caller then gets the default RESULT_CANCELED.
        if (plan == null) {
            finish()
            return
        }

        // The factory lambda supplies the application and the plan. It only runs when the
        // activity's ViewModelStore holds no instance yet, so a configuration change keeps the
        // existing model.
        viewModel = ViewModelProvider(this, ViewModelFactory { TrueMoneyCheckoutViewModel(application, plan) }).get(TrueMoneyCheckoutViewModel::class.java)

        // A null value falls through to the empty branch and leaves the dialog as it is.
        viewModel.loadingEvent.observe(this, Observer {
            when (it) {
                true -> showTransparentPleaseWaitDialog(this)
                false -> cancelPleaseWaitDialog(this)
                else -> {
                }
            }
        })

        // A null error hides the banner and any message shows it, so clearing the error in the
        // model also collapses the banner.
        viewModel.errorEvent.observe(this, Observer {
            when (it) {
                null -> hideError()
                else -> showError(it)
            }
        })

        // A null subscription is ignored; only a real result ends the activity with RESULT_OK.
        viewModel.checkoutSuccessEvent.observe(this, Observer { subscription ->
            if (subscription != null) {
                val result = Intent()
                result.putExtra("DATA_PARCELABLE", subscription)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        })

        // Cancellation is the default result, so leaving by back or close reports it; the success
        // observer replaces it before finishing.
        setResult(Activity.RESULT_CANCELED)
    }

    companion object {
        /**
         * Request code that start passes to startActivityForResult.
         */
        const val TRUE_MONEY_CHECKOUT_REQUEST = 101

        fun start(activity: Activity, plan: Plan) {
            val intent = Intent(activity, TrueMoneyCheckoutActivity::class.java)
            intent.putExtra("DATA_PARCELABLE", plan)
            activity.startActivityForResult(intent, TRUE_MONEY_CHECKOUT_REQUEST)
        }
    }
}
