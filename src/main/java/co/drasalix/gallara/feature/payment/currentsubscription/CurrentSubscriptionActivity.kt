package co.drasalix.gallara.feature.payment.currentsubscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ui2.startActivity
import app.ui2.startActivityForResult
import app.ui2.visibleIf
import billinghistory.PaymentViewModel
import co.drasalix.gallara.R
import co.drasalix.gallara.feature.payment.billinghistory.NormalBillingDetailActivity
import co.drasalix.gallara.feature.payment.common.CvsPaymentActivity
import co.drasalix.gallara.util.showErrorDialog
import loyalty.LoyaltyDetailDialog
import subscription.ui.SubscriptionAdapter

/**
 * "My plan": the student's current subscriptions (with their loyalty tier) from the server's
 * current-plans list. A row's detail opens the bill; the loyalty block opens the tier sheet.
 * Opened from settings and from a redirect link.
 */
class CurrentSubscriptionActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CurrentSubscriptionActivity::class.java))
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(PaymentViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_subscription)

        findViewById<Toolbar>(R.id.toolBar).apply {
            title = getString(R.string.myplan_status)
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            setNavigationOnClickListener { onBackPressed() }
        }

        findViewById<FrameLayout>(R.id.noInternetView).setOnClickListener {
            viewModel.getCurrentSubscription()
        }

        findViewById<RecyclerView>(R.id.subscriptionRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@CurrentSubscriptionActivity)
            adapter = SubscriptionAdapter(viewModel.openLoyalProgramHintDialogEvent, object : SubscriptionAdapter.ItemClickListener {
                override fun onItemClick(position: Int) {
                    viewModel.onCurrentSubscriptionItemClick(position)
                }
            })
        }

        viewModel.isLoading.observe(this, Observer {
            it?.let { loading -> findViewById<FrameLayout>(R.id.loadingView).visibleIf(loading) }
        })
        viewModel.currentSubscriptionList.observe(this, Observer { list ->
            list?.let {
                findViewById<FrameLayout>(R.id.noInternetView).visibleIf(false)
                findViewById<TextView>(R.id.emptyText).visibleIf(it.isEmpty())
                (findViewById<RecyclerView>(R.id.subscriptionRecyclerView).adapter as SubscriptionAdapter).setData(it)
            }
        })
        viewModel.noInternetEvent.observe(this, Observer {
            findViewById<FrameLayout>(R.id.noInternetView).visibleIf(true)
        })
        viewModel.errorMsgEvent.observe(this, Observer {
            it?.let { message -> showErrorDialog(message) }
        })
        viewModel.openLoyalProgramHintDialogEvent.observe(this, Observer {
            it?.let { level -> LoyaltyDetailDialog.newInstance(level).show(supportFragmentManager, null) }
        })
        viewModel.normalBillingDetail.observe(this, Observer {
            it?.let { planData -> startActivityForResult(NormalBillingDetailActivity::class.java, 25, planData) }
        })
        viewModel.cvsBillingDetail.observe(this, Observer {
            it?.let { paymentData -> startActivity(CvsPaymentActivity::class.java, paymentData, false) }
        })
        viewModel.paysleBillingDetail.observe(this, Observer {
            it?.let { paymentData -> startActivity(CvsPaymentActivity::class.java, paymentData, false) }
        })

        viewModel.getCurrentSubscription()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A changed subscription (paused, cancelled) comes back as RESULT_OK: reload the plans.
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            viewModel.getCurrentSubscription()
        }
    }
}
