/*
 * Shows the plans a user can downgrade to for one bill-history entry and passes a chosen plan to
 * the package info sheet. A caller opens it through start with an ActivityResultLauncher. onCreate
 * reads the id, wires the list and the observers, then asks UpgradeDowngradeViewModel for the
 * downgrade list. The list, the loading flag and the error events come back as LiveData and drive
 * the views, and the adapter and the click observer share one click LiveData. A result with
 * request code 14 and RESULT_OK shows a toast and closes this screen with RESULT_OK.
 */
package co.drasalix.gallara.feature.payment.upgradedowngrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.payment.plan.PlanChangeType
import feature.payment.upgradedowngrade.PlanAdapter
import feature.payment.upgradedowngrade.UpgradeDowngradeViewModel
import feature.payment.upgradedowngrade.UpgradeToastHelper
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.NavigationUtils
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity

class DowngradePlanListActivity : BaseActivity() {

    /**
     * Created on first access, which happens in setupViews. ViewModelProvider(this) scopes it to
     * this activity, so it outlives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(UpgradeDowngradeViewModel::class.java) }

    companion object {
        private const val KEY_BILL_HISTORY_ID = "BILL_HISTORY_ID"

        /**
         * Launching through the caller's launcher lets that caller receive the RESULT_OK this
         * screen sets after a successful change.
         */
        fun start(activity: Activity, billHistoryId: Int, activityResultLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(activity, DowngradePlanListActivity::class.java)
            intent.putExtra(KEY_BILL_HISTORY_ID, billHistoryId)
            activityResultLauncher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_downgrade_plan_list)

        // -1 stands for a missing extra or a null intent.
        val billHistoryId = intent?.getIntExtra(KEY_BILL_HISTORY_ID, -1) ?: -1

        // Views are set up before observing, so the adapter already exists when the first list
        // value is delivered.
        setupViews()
        observeViewModel(viewModel)

        if (billHistoryId == -1) finish()

        viewModel.getPlanListByBillHistoryId(
            billHistoryId = billHistoryId,
            purchaseAction = PlanChangeType.Downgrade
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_upgrade_downgrade_plan_list, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the help item is handled here; the close icon is wired directly on the toolbar
            // in setupViews.
            ViewIds.action_get_help -> openSupport()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code or result code is passed to the superclass without closing the
        // screen.
        if (requestCode == 14 &&
            resultCode == Activity.RESULT_OK
        ) {
            UpgradeToastHelper.showManagementSuccessToast(this@DowngradePlanListActivity)
            setResult(Activity.RESULT_OK)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setupViews() {
        findViewById<Toolbar>(ViewIds.toolbar).apply {
            title = getString(StringResourceIds.billing_downgrade)
            setNavigationIcon(DrawableIds.ic_close_black_24dp)
            setNavigationOnClickListener { onBackPressed() }
        }
        // The adapter receives the same click LiveData that observeViewModel watches, so a value
        // posted to it opens the info sheet.
        findViewById<RecyclerView>(ViewIds.planList).adapter = PlanAdapter(viewModel.getDowngradePlanClick())
        findViewById<TextView>(ViewIds.contactUs).setOnClickListener { openSupport() }
    }

    private fun openSupport() {
        NavigationUtils.openSupportEmail(this@DowngradePlanListActivity)
    }

    private fun observeViewModel(viewModel: UpgradeDowngradeViewModel) {
        viewModel.getDowngradePlanList().observe(this, Observer { planList ->
            planList?.let {
                // A non-null list hides any earlier error; a null value leaves the screen
                // unchanged.
                findViewById<LinearLayout>(ViewIds.errorView).visibility = View.GONE
                (findViewById<RecyclerView>(ViewIds.planList).adapter as PlanAdapter?)
                    ?.setData(it)
            }
        })

        viewModel.getDowngradePlanClick().observe(this, Observer {
            it?.let {
                PackageInfoSheetActivity.start(this, it, PlanChangeType.Downgrade, viewModel.currentPlanId)
            }
        })

        viewModel.isLoading.observe(this, Observer {
            val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
            // Null counts as not loading, so the bar is hidden until the flag is exactly true.
            progressBar.visibleIf(it == true)
        })

        viewModel.errorMsgEvent.observe(this, Observer {
            // The error event and the no-internet event both only reveal the same error view; the
            // list is left as it is.
            findViewById<LinearLayout>(ViewIds.errorView).visibility = View.VISIBLE
        })

        viewModel.noInternetEvent.observe(this, Observer {
            findViewById<LinearLayout>(ViewIds.errorView).visibility = View.VISIBLE
        })
    }
}
