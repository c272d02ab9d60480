/*
 * Shows the policy screen for one plan. onCreate reads the plan id from the "PLAN_ID" extra and
 * asks the view model to load it. The observed lanriToPolicy value then fills the collapsing
 * toolbar title, the clause list and the approval list. The approval adapter is given the same
 * approvalAllAgreeEvent LiveData that the activity observes, and that event sets the next button's
 * selected state. A tap on the button only sets RESULT_OK and finishes when the button is
 * selected. initView must run before observeViewModel, because the data observer casts the
 * adapters that initView installs.
 */
package co.drasalix.gallara.feature.payment.annualplanpolicy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.lanrito.LanriToApprovalAdapter
import app.lanrito.LanriToPolicyAdapter
import app.lanrito.LanriToPolicyViewModel
import app.lanrito.UrlClickListener
import app.base.BaseActivity
import co.drasalix.gallara.view.VerticalSpacingDecoration
import co.gallara.datamodel.model.transaction.student.Consent
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.NavigationUtils
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog

class LanriToPolicyActivity : BaseActivity(), UrlClickListener {

    companion object {
        /**
         * The caller's onActivityResult receives this code, because startActivity below launches
         * with it.
         */
        const val REQUEST_CODE_ANNUAL_POLICY = 1

        fun startActivity(activity: Activity, planId: Int) {
            val intent = Intent(activity, LanriToPolicyActivity::class.java)

            // This key must match the key that onCreate reads.
            intent.putExtra("PLAN_ID", planId)
            activity.startActivityForResult(intent, REQUEST_CODE_ANNUAL_POLICY)
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(LanriToPolicyViewModel::class.java) }
    /**
     * A tap while the button is unselected does nothing. Selection comes only from the
     * approvalAllAgreeEvent observer.
     */
    private val onNextClicked = View.OnClickListener {
        if (it.isSelected) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_annual_plan_policy)

        initView()
        observeViewModel()

        // If there are no extras, no load is requested and both lists stay empty. If the key is
        // missing, getInt returns 0.
        intent.extras?.let {
            viewModel.getLanriToPolicyData(it.getInt("PLAN_ID"))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both the up arrow and the close arrow act like back. Super's result is still
            // returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initView() {
        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.toolBar))
        val actionBar = supportActionBar
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(DrawableIds.ic_close_black_24dp)
        }
        findViewById<RecyclerView>(ViewIds.descriptionList).apply {
            adapter = LanriToPolicyAdapter(this@LanriToPolicyActivity)
            addItemDecoration(VerticalSpacingDecoration(0, dp(16), 0, dp(16)))
        }

        findViewById<RecyclerView>(ViewIds.approvalList).apply {
            // The adapter gets the LiveData itself, so approval changes it posts reach the
            // observer that sets the next button's state.
            adapter = LanriToApprovalAdapter(this@LanriToPolicyActivity, viewModel.approvalAllAgreeEvent)
            addItemDecoration(VerticalSpacingDecoration(0, dp(16), 0, dp(16)))
        }

        findViewById<TextView>(ViewIds.nextBtn).setOnClickListener(onNextClicked)
    }

    private fun observeViewModel() {
        viewModel.lanriToPolicy.observe(this, Observer<Consent?> {
            it?.let {
                findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbarLayout).title = it.header
                (findViewById<RecyclerView>(ViewIds.descriptionList).adapter as LanriToPolicyAdapter?)?.setData(it.clauses)
                (findViewById<RecyclerView>(ViewIds.approvalList).adapter as LanriToApprovalAdapter?)?.setData(it.approves)
                // post defers the work until after the new rows are laid out, so bottomLayout's
                // height has been measured. The description list then gets bottom padding equal to
                // that height.
                findViewById<RecyclerView>(ViewIds.approvalList).post {
                    findViewById<RecyclerView>(ViewIds.descriptionList)
                        .setPadding(0, 0, 0, findViewById<LinearLayout>(ViewIds.bottomLayout).height)
                }
            }
        })
        viewModel.approvalAllAgreeEvent.observe(this, Observer {
            // A null value counts as false, which leaves the button unselected.
            findViewById<TextView>(ViewIds.nextBtn).isSelected = it ?: false
        })
        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog()
        })
        viewModel.errorMsgEvent.observe(this, Observer { showErrorDialog(it) })
    }

    override fun onWebLinkClick(url: String, title: String) {
        // Links with an empty URL are ignored.
        if (url.isNotEmpty()) {
            NavigationUtils.openInAppBrowserUrlLink(this, url, title, false)
        }
    }
}
