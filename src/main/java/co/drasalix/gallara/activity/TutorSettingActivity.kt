/*
 * Hosts a tutor settings list and turns the view model's click events into navigation. The list
 * type comes from the launching intent's "DATA_INT" extra. The adapter sends each item click back
 * to the view model, which raises one of the observed events. Each event then opens a screen, a
 * browser link or a support email, or logs out. A "START_CASH_OUT_FROM_DEEP_LINK" extra can start
 * the cash-out flow as soon as the screen is created.
 */
package co.drasalix.gallara.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.cashout.checkCashOutInfo
import co.drasalix.gallara.feature.bank.BankInfoActivity
import co.drasalix.gallara.util.LinearLayoutManagerWrapper
import app.config.WebLinks
import app.header.SettingItem
import co.drasalix.gallara.R
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.settings.SettingDividerDecoration
import app.settings.SettingPageAdapter
import app.ui3.AppRatingHelper
import app.ui3.NavigationUtils
import app.ui3.SessionNavigator
import app.ui3.appCxt
import app.account.viewmodel.SettingsViewModel

class TutorSettingActivity: BaseActivity() {

    /**
     * Created on first use and scoped to this activity, so the same view model instance survives
     * configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(SettingsViewModel::class.java) }

    /**
     * Must run before setupRecyclerView, because it sets the type and calls setupItems before the
     * adapter is given viewModel.settingItems.
     */
    private fun observeEvents(){
        viewModel.apply {
            // A missing extra falls back to TUTOR_SETTING, so a plain launch shows the
            // approved-tutor list.
            setType(intent.getIntExtra("DATA_INT", TUTOR_SETTING))
            setupItems()
            // Both the request and help-center events lead to the same support email.
            showRequestEvent.observe(this@TutorSettingActivity, Observer{ NavigationUtils.openSupportEmail(this@TutorSettingActivity) })
            helpCenterEvent.observe(this@TutorSettingActivity, Observer{ NavigationUtils.openSupportEmail(this@TutorSettingActivity) })
            openNotificationPageEvent.observe(this@TutorSettingActivity, Observer { openNotificationPage() })
            openBankInfoPageEvent.observe(this@TutorSettingActivity, Observer { openBankInfoPage() })
            // The rating hint is passed as a callback, so checkCashOutInfo decides whether and
            // when to schedule it.
            clickCashOutEvent.observe(this@TutorSettingActivity, Observer { checkCashOutInfo(this@TutorSettingActivity) { scheduleCashOutRatingHint() } })
            openAboutUsPageEvent.observe(this@TutorSettingActivity, Observer { openAboutUsPage() })
            openTutorHandBookWebPageEvent.observe(this@TutorSettingActivity, Observer { NavigationUtils.openBrowserUrlLink(appCxt(), WebLinks.tutorHandbookLink) })
            logoutEvent.observe(this@TutorSettingActivity, Observer { SessionNavigator.logout(this@TutorSettingActivity) })
        }
    }

    private fun openAboutUsPage() {
        Intent(this, SingleFragmentActivity::class.java).apply {
            action = "ACTION_VIEW_ABOUT"
            startActivity(this)
        }
    }

    private fun openBankInfoPage() {
        startActivity(Intent(this, BankInfoActivity::class.java))
    }

    private fun openNotificationPage() {
        Intent(this, SingleFragmentActivity::class.java).apply {
            action = "ACTION_VIEW_NOTIFICATIONS"
            startActivity(this)
        }
    }

    private fun setupRecyclerView(){
        val layoutManager = LinearLayoutManagerWrapper(this)
        // Clicks go back to the view model rather than being handled here, so every action goes
        // through one place and is routed by the observers above.
        val adapter = SettingPageAdapter(viewModel.settingItems,object : SettingPageAdapter.OnItemClickListener{
            override fun onItemClick(action: SettingItem.SettingAction) {
                viewModel.onItemClick(action)
            }
        })
        findViewById<RecyclerView>(ViewIds.recyclerView)?.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            this.addItemDecoration(SettingDividerDecoration())
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        // minus the profile photo width
        val height = findViewById<RecyclerView>(ViewIds.recyclerView).layoutParams.height
        // The list is shortened by the profile photo width: a 600 px layout height with a 72.5 px
        // dimension becomes 527 px, because toInt truncates.
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutParams.height = (height - resources.getDimension(R.dimen.profile_circular_photo_width)).toInt()
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(ViewIds.toolbar).apply {
            title = resources.getString(StringResourceIds.settings_tutor)
            setNavigationIcon(DrawableIds.ic_arrow_back_black_24dp)
            setNavigationOnClickListener {
                this@TutorSettingActivity.onBackPressed()
            }
        }
    }

    fun scheduleCashOutRatingHint() {
        // Waits 800 ms on the calling thread's looper before showing the hint, which lets the
        // cash-out step finish its own UI first.
        Handler().postDelayed({ AppRatingHelper.showCashOutRatingHint(this) }, 800)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_tutor_setting)
        observeEvents()
        setupRecyclerView()
        setupToolbar()
        // The check on savedInstanceState means a recreated activity, which keeps its original
        // intent, does not start cash-out a second time.
        if(savedInstanceState == null && intent.extras != null && intent.extras!!.getBoolean("START_CASH_OUT_FROM_DEEP_LINK",false)){
            viewModel.onItemClick(SettingItem.SettingAction.CASHOUT_ACCOUNT)
        }
    }

//================================================================================
// Static
//================================================================================
    companion object {
        const val TUTOR_SETTING = 1
        const val UNAPPROVED_TUTOR_SETTING = 3


        /**
         * The defaults open the approved-tutor list without starting cash-out.
         */
        fun startActivity(context: Context,type:Int = TUTOR_SETTING, startCashOut:Boolean = false) {
            Intent(context, TutorSettingActivity::class.java).apply {
                putExtra("DATA_INT",type)
                putExtra("START_CASH_OUT_FROM_DEEP_LINK",startCashOut)
                context.startActivity(this)
            }
        }
    }
}
