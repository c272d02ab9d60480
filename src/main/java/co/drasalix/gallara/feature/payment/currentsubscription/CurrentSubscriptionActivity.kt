/*
 * Shows the student's current subscriptions from PaymentViewModel and routes each event the view
 * model raises to a screen. A normal billing detail opens NormalBillingDetailActivity for a
 * result, CVS and paysle details open CvsPaymentActivity, and a loyalty level opens
 * LoyaltyDetailDialog. Row taps reach the view model by position, and it decides which detail
 * event fires. Loading starts after all observers are attached. A RESULT_OK from the detail
 * screen, or a retry from the no-internet dialog, fetches the list again.
 */
package co.drasalix.gallara.feature.payment.currentsubscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.startActivity
import app.ui2.startActivityForResult
import app.ui2.visibleIf
import billinghistory.PaymentViewModel
import co.drasalix.gallara.feature.payment.billinghistory.NormalBillingDetailActivity
import co.drasalix.gallara.feature.payment.common.CvsPaymentActivity
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import loyalty.LoyaltyDetailDialog
import subscription.ui.SubscriptionAdapter

/**
 * The student's current subscriptions; a tapped one opens its billing detail, as the billing
 * history does.
 */
class CurrentSubscriptionActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CurrentSubscriptionActivity::class.java))
        }
    }

    /**
     * The view model is scoped to this activity and survives rotation, and the provider is first
     * reached in onCreate, after the activity is attached.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(PaymentViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_current_subscription)

        findViewById<Toolbar>(ViewIds.toolBar).apply {
            title = getString(StringResourceIds.pricing_subscription_title)
            setNavigationIcon(DrawableIds.ic_arrow_back_black_24dp)
            setNavigationOnClickListener { onBackPressed() }
        }

        // The adapter gets the view model's loyalty hint event, whose values the observer below
        // turns into a LoyaltyDetailDialog.
        val adapter = SubscriptionAdapter(viewModel.openLoyalProgramHintDialogEvent, object : SubscriptionAdapter.ItemClickListener {
            override fun onItemClick(position: Int) = viewModel.onCurrentSubscriptionItemClick(position)
        })
        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@CurrentSubscriptionActivity)
            this.adapter = adapter
        }

        // A null loading value is ignored, and the progress bar keeps its state.
        viewModel.isLoading.observe(this, Observer { loading ->
            loading?.let { findViewById<ProgressBar>(ViewIds.progressBar)?.visibleIf(it) }
        })
        viewModel.currentSubscriptionList.observe(this, Observer { list -> list?.let { adapter.setData(it) } })
        viewModel.openLoyalProgramHintDialogEvent.observe(this, Observer { level ->
            level?.let { LoyaltyDetailDialog.newInstance(it).show(supportFragmentManager, null) }
        })
        // The retry action of the no-internet dialog repeats the fetch.
        viewModel.noInternetEvent.observe(this, Observer { showNoInternetDialog { viewModel.getCurrentSubscription() } })
        viewModel.errorMsgEvent.observe(this, Observer { message -> message?.let { showErrorDialog(it) } })
        // The detail screen reports a change with RESULT_OK (request code 25); the list is then
        // fetched again.
        viewModel.normalBillingDetail.observe(this, Observer { detail ->
            detail?.let { startActivityForResult(NormalBillingDetailActivity::class.java, 25, it) }
        })
        // CVS and paysle details both open CvsPaymentActivity without asking for a result, so
        // returning from it does not refresh the list.
        viewModel.cvsBillingDetail.observe(this, Observer { detail ->
            detail?.let { startActivity(CvsPaymentActivity::class.java, it, false) }
        })
        viewModel.paysleBillingDetail.observe(this, Observer { detail ->
            detail?.let { startActivity(CvsPaymentActivity::class.java, it, false) }
        })

        // Fetches once per onCreate, so a rotation fetches again.
        viewModel.getCurrentSubscription()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            viewModel.getCurrentSubscription()
        }
    }
}
