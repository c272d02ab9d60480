/*
 * Lists the user's billing history and opens a detail or convenience-store payment screen on
 * request. onCreate obtains an activity-scoped BillingHistoryViewModel and observes its three
 * events first: error dialog, detail screen and CVS payment screen. Only then does it pass the
 * intent extras to openDetailWithBundle, call start and bind the model. Two RecyclerViews get a
 * BillingHistoryAdapter each; only the history list forwards item clicks, by position, to
 * clickHistoryItem. A later intent delivered to this instance passes its extras to the same view
 * model without calling start again.
 */
package co.drasalix.gallara.feature.payment.billinghistory

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.databinding.ActivityBillingHistoryBinding
import co.drasalix.gallara.feature.payment.common.CvsPaymentActivity
import co.drasalix.gallara.interfaces.BaseListItemClickListener
import co.drasalix.gallara.tracking.PurchaseSourceEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.RedirectManager
import co.drasalix.gallara.view.BaseMarginItemDecoration

class BillingHistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityBillingHistoryBinding
    private lateinit var viewModel: BillingHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_billing_history)
        // ViewModelProviders scopes the view model to this activity, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(BillingHistoryViewModel::class.java)

        viewModel.showErrorDialogEvent.observe(this, Observer {
            // Null event values are ignored, so no screen or dialog opens for them.
            it?.let {
                DialogManager.showErrorDialog(this, it)
            }
        })

        viewModel.viewBillingDetailEvent.observe(this, Observer {
            it?.let {
                // The event value is passed unchanged to App.startActivity as its third argument.
                App.startActivity(this, BillingDetailActivity::class.java, it)
            }
        })

        viewModel.viewCvsPaymentEvent.observe(this, Observer {
            it?.let {
                App.startActivity(this, CvsPaymentActivity::class.java, it, false)
            }
        })

        viewModel.openDetailWithBundle(intent.extras)
        viewModel.start()
        binding.viewModel = viewModel

        binding.currentPlanList.run {
            adapter = BillingHistoryAdapter(true)
            addItemDecoration(BaseMarginItemDecoration(0, 0, 0, App.dp(8)))
        }

        binding.historyList.run {
            adapter = BillingHistoryAdapter(false).apply {

                setListItemClickListener(object : BaseListItemClickListener {
                    override fun onItemClick(position: Int) {
                        // Goes through binding.viewModel, the instance assigned above, with a
                        // null-safe call.
                        binding.viewModel?.clickHistoryItem(position)
                    }
                })
            }

            addItemDecoration(BaseMarginItemDecoration(0, 0, 0, App.dp(8)))
        }

        binding.emptyPurchaseBtn.setOnClickListener {
            val source = "PURCHASE_FROM_PROFILE_BILL_HISTORY"
            // The purchase source is recorded before redirecting to the shop.
            PurchaseSourceEvent.getInstance().onClick(source)
            RedirectManager.redirectToGallaraShop(this)
        }

        // Tapping the no-internet view retries by calling start again.
        binding.noInternet.setOnClickListener { binding.viewModel?.start() }

        // The toolbar must be installed before the block below so that supportActionBar refers to
        // it.
        setSupportActionBar(binding.toolBar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            it.title = getString(R.string.billing_history_title)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_billing_history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_subscription -> {
                try {
                    // The market URI opens the Play Store app; when no activity can handle it, the
                    // web page URL is opened instead.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=co.drasalix.gallara")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=co.drasalix.gallara")))
                }

                // Returns true so the menu event counts as handled.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the view model receives the new extras; the activity keeps its current views and
        // lists.
        intent?.let { viewModel.openDetailWithBundle(it.extras) }
    }

    override fun onBackPressed() {
        // Same exit as the detail screen: finish, then the fade-in and slide-right animation.
        finish()
        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
    }
}
