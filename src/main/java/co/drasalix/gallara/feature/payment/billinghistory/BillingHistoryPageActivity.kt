/*
 * Shows the user's billing history list. onCreate wires the toolbar and buttons, subscribes to the
 * PaymentViewModel LiveData, and then requests the history. Each emitted list goes through
 * showBillingHistory. That method switches between the list, empty and no-internet views using
 * updateViewState, rebuilds the adapter, and forwards item taps by position to the view model. The
 * view model answers on one of three detail LiveData. Normal detail opens with request code 25,
 * and an OK result from it reloads the list. Intent extras are handed to openDetailWithBundle in
 * two cases: the launch intent after every list emission, and any new intent.
 */
package co.drasalix.gallara.feature.payment.billinghistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import billinghistory.BillingHistoryAdapter
import billinghistory.PaymentViewModel
import co.drasalix.gallara.feature.payment.common.CvsPaymentActivity
import co.drasalix.gallara.view.SpacingItemDecoration
import app.resources.AnimRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.startActivity
import app.ui2.startActivityForResult
import app.ui2.visibleIf
import app.ui3.redirectToSnapaskShop
import co.drasalix.gallara.util.showErrorDialog

class BillingHistoryPageActivity : BaseActivity() {

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, BillingHistoryPageActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(PaymentViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_billing_history_page)

        // Init view
        findViewById<Toolbar>(ViewIds.toolBar).apply {
            title = getString(StringResourceIds.billing_history_title)
            setNavigationIcon(DrawableIds.ic_arrow_back_black_24dp)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        findViewById<Button>(ViewIds.emptyPurchaseBtn).setOnClickListener {
            redirectToSnapaskShop(this@BillingHistoryPageActivity)
        }

        // The no-internet view also works as a retry button and simply requests the history again.
        findViewById<FrameLayout>(ViewIds.noInternetView)?.setOnClickListener {
            viewModel.getBillingHistory()
        }

        // Observe view model event
        viewModel.isLoading.observe(this, Observer {
            // The loading view is shown only while isLoading is true. A null value changes
            // nothing.
            it?.let { findViewById<FrameLayout>(ViewIds.loadingView)?.visibleIf(it) }
        })

        viewModel.billingHistoryList.observe(this, Observer {
            it?.let {
                showBillingHistory(it)
            }
        })

        // This leaves only the no-internet view visible and hides both the list and the empty
        // view.
        viewModel.noInternetEvent.observe(this, Observer { updateViewState(ListState.NO_INTERNET) })

        viewModel.errorMsgEvent.observe(this, Observer {
            it?.let { message -> showErrorDialog(message) }
        })

        viewModel.normalBillingDetail.observe(this, Observer {
            // Request code 25 must match the check in onActivityResult. Only this detail path can
            // trigger a reload.
            it?.let { planData ->
                startActivityForResult(NormalBillingDetailActivity::class.java, 25, planData)
            }
        })

        viewModel.cvsBillingDetail.observe(this, Observer {
            // Both the cvs and the paysle details open CvsPaymentActivity without a request code,
            // so they never cause a reload.
            it?.let { paymentData ->
                startActivity(CvsPaymentActivity::class.java, paymentData, false)
            }
        })

        viewModel.paysleBillingDetail.observe(this, Observer {
            it?.let { paymentData ->
                startActivity(CvsPaymentActivity::class.java, paymentData, false)
            }
        })

        // Get data
        viewModel.getBillingHistory()
    }

    /**
     * A new intent reaches the running instance. Its extras go straight to the view model without
     * reloading the list.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.let {
            viewModel.openDetailWithBundle(it.extras)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish is called after super, and then the fade-in and right-out transition replaces the
        // default animation.
        finish()
        overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is reloaded only when the normal detail screen returns RESULT_OK. Any other
        // result leaves it unchanged.
        if (requestCode == 25) {
            if (resultCode == Activity.RESULT_OK) {
                reloadBillingHistory()
            }
        }
    }

    private fun updateViewState(state: ListState) {
        // Each state makes exactly one of these three views visible. The loading view is handled
        // separately by isLoading.
        findViewById<RecyclerView>(ViewIds.billingHistoryRecyclerView)?.visibleIf(state == ListState.NORMAL)
        findViewById<LinearLayout>(ViewIds.billingHistoryEmptyView)?.visibleIf(state == ListState.BILL_LIST_EMPTY)
        findViewById<FrameLayout>(ViewIds.noInternetView)?.visibleIf(state == ListState.NO_INTERNET)
    }

    private fun showBillingHistory(list: List<PaymentViewModel.PlanItem>) {
        // For example, an empty list shows the empty view with its purchase button, and three
        // items show the list.
        updateViewState(if (list.isEmpty()) ListState.BILL_LIST_EMPTY else ListState.NORMAL)

        findViewById<RecyclerView>(ViewIds.billingHistoryRecyclerView).apply {
            // A new layout manager and a new adapter are created for every emission, so a reload
            // replaces the rows instead of adding to them.
            layoutManager = LinearLayoutManager(this@BillingHistoryPageActivity)
            val adapter = BillingHistoryAdapter()
            adapter.setData(list)
            adapter.setItemClickListener(object : BillingHistoryAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    viewModel.onBillingHistoryItemClick(position)
                }
            })
            this.adapter = adapter

            val itemDecoration = SpacingItemDecoration(0, dp(8), 0, 0)
            // The decoration persists across repeated emissions, so this check stops spacing from
            // stacking on every load.
            if (itemDecorationCount == 0) addItemDecoration(itemDecoration)
        }

        // The same launch-intent extras are passed again on every list emission, including reloads
        // after a detail screen.
        this.intent?.let {
            viewModel.openDetailWithBundle(it.extras)
        }
    }

    private fun reloadBillingHistory() {
        (findViewById<RecyclerView>(ViewIds.billingHistoryRecyclerView).adapter as BillingHistoryAdapter?)?.setData(emptyList())
        viewModel.getBillingHistory()
    }

    /**
     * These are the view states used by updateViewState.
     */
    enum class ListState {
        NORMAL,
        NO_INTERNET,
        BILL_LIST_EMPTY
    }
}
