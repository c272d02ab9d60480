/*
 * Lists the plans a user can upgrade to, found either by a plan id taken from a Bundle's "path"
 * string or by a bill-history id, and passes a chosen plan to the package info sheet. Each start
 * variant stores its id together with a type tag naming the key that holds it. readIntentExtras
 * turns that pair into idType and targetId, and onCreate runs the matching view-model query.
 * Results come back as LiveData that fill the list, set the collapsing title and toggle the
 * progress bar and error view. Only the bill-history variant is launched for a result, so only
 * that path returns RESULT_OK to a caller.
 */
package co.drasalix.gallara.feature.payment.upgradedowngrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.payment.plan.PlanChangeType
import feature.payment.upgradedowngrade.PlanListAdapter
import feature.payment.upgradedowngrade.UpgradeDowngradeViewModel
import feature.payment.upgradedowngrade.UpgradeToastHelper
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.NavigationUtils
import co.drasalix.gallara.view.VerticalSpacingDecoration
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar

class UpgradePlanListActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(UpgradeDowngradeViewModel::class.java) }

    /**
     * Holds KEY_PLAN_ID or KEY_BILL_HISTORY_ID as read from the intent, or stays empty when the
     * tag is absent.
     */
    private var idType = ""
    /**
     * -1 means no usable id was found.
     */
    private var targetId = -1

    companion object {
        private const val KEY_ID_TYPE = "ID_TYPE"
        private const val KEY_PLAN_ID = "PLAN_ID"
        private const val KEY_BILL_HISTORY_ID = "BILL_HISTORY_ID"

        fun start(activity: Activity, args: Bundle?) {
            val intent = Intent(activity, UpgradePlanListActivity::class.java)

            // A null Bundle gives -1. A missing or non-numeric "path", such as "abc", throws in
            // toInt and also gives -1; "42" gives 42.
            val planId = try {
                args?.getString("path", "")?.toInt() ?: -1
            } catch (e: Exception) {
                -1
            }

            intent.putExtra(KEY_PLAN_ID, planId)
            // The key name itself is stored as the type tag, and readIntentExtras switches on it.
            intent.putExtra(KEY_ID_TYPE, KEY_PLAN_ID)
            // Started without a result launcher, so the RESULT_OK set in onActivityResult returns
            // to no waiting caller on this path.
            activity.startActivity(intent)
        }

        fun start(activity: Activity, billHistoryId: Int, activityResultLauncher: ActivityResultLauncher<Intent>) {
            // Both variants target the same activity and differ only in the extras they put in the
            // intent.
            val intent = Intent(activity, UpgradePlanListActivity::class.java)
            intent.putExtra(KEY_BILL_HISTORY_ID, billHistoryId)
            intent.putExtra(KEY_ID_TYPE, KEY_BILL_HISTORY_ID)
            activityResultLauncher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_upgrade_plan_list)

        readIntentExtras()

        setupViews()
        observeViewModel(viewModel)

        if (targetId == -1) finish()

        // An idType that is neither key matches no branch, so no list is requested.
        when (idType) {
            KEY_PLAN_ID -> {
                viewModel.getPlanListByPlanId(
                    planId = targetId,
                    purchaseAction = PlanChangeType.Upgrade
                )
            }
            KEY_BILL_HISTORY_ID -> {
                viewModel.getPlanListByBillHistoryId(
                    billHistoryId = targetId,
                    purchaseAction = PlanChangeType.Upgrade
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_upgrade_downgrade_plan_list, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is the close-icon up button set up in setupViews.
            android.R.id.home -> onBackPressed()
            ViewIds.action_get_help -> openSupport()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 14 with RESULT_OK closes the screen; every result is still passed to
        // the superclass.
        if (requestCode == 14 &&
            resultCode == Activity.RESULT_OK
        ) {
            UpgradeToastHelper.showManagementSuccessToast(this@UpgradePlanListActivity)
            setResult(Activity.RESULT_OK)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun readIntentExtras() {
        idType = intent?.getStringExtra(KEY_ID_TYPE) ?: ""
        // The tag decides which extra is read. For example, tag BILL_HISTORY_ID with an extra of 7
        // gives targetId 7, and any other tag gives -1.
        targetId = when (idType) {
            KEY_PLAN_ID -> intent?.getIntExtra(KEY_PLAN_ID, -1) ?: -1
            KEY_BILL_HISTORY_ID -> intent?.getIntExtra(KEY_BILL_HISTORY_ID, -1) ?: -1
            else -> -1
        }
    }

    private fun setupViews() {
        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.toolBar))
        supportActionBar?.apply {
            // show back button on toolbar
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // use a close icon as the up indicator
            setHomeAsUpIndicator(DrawableIds.ic_close_black_24dp)
        }
        // A single space keeps the collapsing title visually blank until a plan list arrives.
        findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbarLayout).title = " "

        findViewById<RecyclerView>(ViewIds.planList).apply {
            // The click LiveData given to the adapter is the same one observed below, so a value
            // posted to it opens the info sheet.
            adapter = PlanListAdapter(viewModel.getUpgradePlanClick())
            // Adds 16 dp in the second and fourth spacing positions and 0 in the others, measured
            // in the units the dp extension returns.
            addItemDecoration(VerticalSpacingDecoration(0.dp(), 16.dp(), 0.dp(), 16.dp()))
        }
        findViewById<TextView>(ViewIds.contactUs).setOnClickListener { openSupport() }
    }

    private fun observeViewModel(viewModel: UpgradeDowngradeViewModel) {
        viewModel.getUpgradePlanList().observe(this, Observer { planList ->
            planList?.let {
                showError(false)
                // The upgrade title appears only after a list has loaded; showError blanks it
                // again.
                findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbarLayout).title =
                    getString(StringResourceIds.upgrade_title)
                (findViewById<RecyclerView>(ViewIds.planList).adapter as PlanListAdapter?)
                    ?.setData(it)
            }
        })

        viewModel.getUpgradePlanClick().observe(this, Observer {
            it?.let {
                // The view model's currentPlanId goes along with the clicked plan, so the sheet
                // gets both the selected plan and the current one.
                PackageInfoSheetActivity.start(this, it, PlanChangeType.Upgrade, viewModel.currentPlanId)
            }
        })

        viewModel.isLoading.observe(this, Observer {
            val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
            // Null counts as not loading.
            progressBar.visibleIf(it == true)
        })

        viewModel.errorMsgEvent.observe(this, Observer {
            showError(true)
        })

        viewModel.noInternetEvent.observe(this, Observer {
            showError(true)
        })
    }

    /**
     * The list observer calls this with false and both error observers call it with true. Every
     * call blanks the title first, and the list observer then sets the real title.
     */
    private fun showError(show: Boolean) {
        findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolbarLayout).title = " "
        findViewById<LinearLayout>(ViewIds.errorView).visibleIf(show)
    }

    private fun openSupport() {
        NavigationUtils.openSupportEmail(this@UpgradePlanListActivity)
    }
}
