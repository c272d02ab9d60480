/*
 * Hosts the bottom-tab screen shown while exploring without signing in. onCreate prepares the view
 * model, builds the layout through StudentActivityDelegate with an anonymous StudentActivityMode,
 * then opens the saved tab or HOME through BottomNaviBarHelper, which calls back into openTab.
 * getFragmentByTabItem fetches tab fragments lazily, caches them in fields and collects them in
 * fragments, so every tab created so far is notified on each switch. The ASK tab opens the sign-up
 * page instead of switching fragments.
 */
package co.drasalix.gallara.feature.explore

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.feature.course.CoursesFragment
import co.drasalix.gallara.feature.home.BarNavigator
import co.drasalix.gallara.feature.home.BottomNaviBarHelper
import co.drasalix.gallara.feature.home.HomePageFragment
import app.plan.ui.StorePageFragment
import app.quiz.simpleui.QuizSimpleMainFragment
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.fragment.StudentQuestionMainFragment
import co.drasalix.gallara.testing.LeanplumVariables
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Explore
import co.drasalix.gallara.util.RAW_FORMAT
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.TabItem

import java.util.Calendar

class ExploreMainActivity : BaseActivity(), BarNavigator {
    companion object {
        /**
         * Opens explore with a fast fade and finishes the caller, so pressing back from explore
         * does not return to the caller.
         */
        fun startActivity(caller: AppCompatActivity) {
            caller.startActivity(Intent(caller, ExploreMainActivity::class.java))
            caller.overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
            caller.finish()
        }
    }

    private lateinit var viewModel: ExploreViewModel
    private lateinit var activityDelegate: StudentActivityDelegate
    private lateinit var bottomNaviBarHelper: BottomNaviBarHelper
    /**
     * Holds every tab fragment fetched so far, each added once by its getter; notifyAllTabs walks
     * this set after each switch.
     */
    private val fragments = mutableSetOf<Fragment>()

    //------------------------------------------------
    // region Fragment
    //------------------------------------------------
    private var homeFragment: HomePageFragment? = null
    private var qaFragment: StudentQuestionMainFragment? = null
    private var shopFragment: StorePageFragment? = null
    private var qzFragment: QuizSimpleMainFragment? = null
    private var courseFragment: CoursesFragment? = null

    /**
     * Tabs without a fragment, such as ASK, map to null, which the delegate treats as nothing to
     * hide or show.
     */
    private fun getFragmentByTabItem(item: TabItem): Fragment? = when (item) {
        TabItem.HOME -> getHomeFragment()
        TabItem.QA -> getQaFragment()
        TabItem.PURCHASE -> getShopFragment()
        TabItem.QZ -> getQzFragment()
        TabItem.COURSE -> getCourseFragment()
        else -> null
    }

    /**
     * Each tab fragment is created once per activity instance and is reused by later switches.
     * After recreation the fragment manager's restored instance is taken instead of a new one.
     */
    private fun getHomeFragment() = homeFragment ?: (supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().firstOrNull() ?: HomePageFragment.newInstance()).also {
        homeFragment = it
        fragments.add(it)
    }

    private fun getQaFragment(): StudentQuestionMainFragment =
            qaFragment ?: (supportFragmentManager.fragments.filterIsInstance<StudentQuestionMainFragment>().firstOrNull() ?: StudentQuestionMainFragment.newInstance()).also {
                qaFragment = it
                fragments.add(it)
            }

    private fun getShopFragment() = shopFragment ?: (supportFragmentManager.fragments.filterIsInstance<StorePageFragment>().firstOrNull() ?: StorePageFragment.newInstance(true, null)).also {
        shopFragment = it
        fragments.add(it)
    }

    private fun getQzFragment() = qzFragment ?: (supportFragmentManager.fragments.filterIsInstance<QuizSimpleMainFragment>().firstOrNull() ?: QuizSimpleMainFragment.newInstance()).also {
        qzFragment = it
        fragments.add(it)
    }

    private fun getCourseFragment() = courseFragment ?: (supportFragmentManager.fragments.filterIsInstance<CoursesFragment>().firstOrNull() ?: CoursesFragment.newInstance()).also {
        courseFragment = it
        fragments.add(it)
    }
    // endregion

    //------------------------------------------------
    // region Lifecycle
    //------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel outlives configuration changes, so create runs again on the same instance
        // after each recreation.
        viewModel = ViewModelProviders.of(this).get(ExploreViewModel::class.java).apply { create() }
        // As the signed-in main does: the home loads at once rather than waiting for Leanplum's
        // variables, which nothing fetches for an explorer.
        LeanplumVariables.getInstance().forceUpdated()

        activityDelegate = StudentActivityDelegate(mode()).apply {
            setContentView()
        }

        // Assigned before firstTab, whose openTab reads bottomNaviBarHelper.curTab. After
        // recreation the saved tab opens again.
        bottomNaviBarHelper = BottomNaviBarHelper(findViewById(R.id.bottom_bar), this)
        // The key matches the one written in onSaveInstanceState; a missing or non-TabItem value
        // falls back to HOME.
        bottomNaviBarHelper.firstTab(savedInstanceState?.getSerializable("ENUM_TAB_ITEM") as? TabItem ?: TabItem.HOME)

        // Runs on every onCreate, including recreation, and passes the current time formatted with
        // RAW_FORMAT.
        PrefManager.setFirstExploreDate(this, RAW_FORMAT.format(Calendar.getInstance().time))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("ENUM_TAB_ITEM", bottomNaviBarHelper.curTab)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.destroy()
    }
    // endregion

    //------------------------------------------------
    // region Mode
    //------------------------------------------------
    private fun mode() = object : StudentActivityMode() {
        override val activity: AppCompatActivity
            get() = this@ExploreMainActivity

        override fun getFragmentByTab(item: TabItem): Fragment? {
            return getFragmentByTabItem(item)
        }

        override val shouldHideCourse: Boolean
            get() = PrefManager.isHideCourseEntry(App.appCxt())

        override val shouldHideQuiz: Boolean
            get() = PrefManager.isHideQZContent(App.appCxt())

        override val shouldHidePayment: Boolean
            get() = PrefManager.isHidePayment(App.appCxt())

        override val shouldHideHomeTab: Boolean
            get() = false

        override val shouldHideQaTab: Boolean
            get() = false

    }
    // endregion

    override fun openTab(target: TabItem) {
        when (target) {
            // The ask tab opens sign-up rather than a fragment, so no fragment switch or tab
            // notification happens.
            TabItem.ASK -> {
                Explore.openSignUpPage(this)
            }
            else -> {
                // Hides the fragment of the helper's curTab and shows the target's, then tells
                // every created tab fragment which tab is shown. For example, the first switch to
                // COURSE creates CoursesFragment, adds it to fragments, and it is notified along
                // with the others.
                activityDelegate.switchBetweenFragments(R.id.main_content_fragment, target, bottomNaviBarHelper.curTab)
                        .let {
                            activityDelegate.notifyAllTabs(fragments, target)
                        }
            }
        }
    }

    override fun toggleTabAndOpenTab(target: TabItem) {
    }

    override fun onBackPressed() {
        // The helper gets the first chance to handle back, and the activity handles it only when
        // the helper returns false.
        if (bottomNaviBarHelper.onBackPressed()) return
        super.onBackPressed()
    }
}
