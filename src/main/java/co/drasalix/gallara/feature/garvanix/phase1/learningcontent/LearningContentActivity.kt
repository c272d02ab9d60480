/*
 * Hosts up to two content tabs, Academy and LannoZa, and decides from boolean intent extras which
 * of them exist. It hands the subtopic and channel ids to a LearningContentViewModel, binds it to
 * the layout and starts loading. It then creates or reuses one fragment per enabled tab. All
 * switching goes through switchFragment: it hides every visible fragment, adds or shows the chosen
 * one in one transaction, and restyles the tab bar. The fragment fields are set only for enabled
 * tabs, so switchFragment must be called only for those tabs.
 */
package co.drasalix.gallara.feature.garvanix.phase1.learningcontent

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.databinding.ActivityLearningContentBinding
import co.drasalix.gallara.application.App

class LearningContentActivity : BaseActivity() {

    companion object {
        const val TAB_ACADEMY = 1
        const val TAB_STUDY_GUIDE = 2
    }

    /**
     * Null until the first switch, so the first call always runs. After that it blocks a
     * transaction when the same tab is chosen again.
     */
    private var currentTab: Int? = null
    private lateinit var academyFragment: AcademyFragment
    private lateinit var lannoZaFragment: LannoZaFragment

    private lateinit var binding: ActivityLearningContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras count as false for both flags.
        val hasAcademy = intent.extras?.getBoolean("BOOLEAN_HAS_ACADEMY") ?: false
        val hasLannoZa = intent.extras?.getBoolean("BOOLEAN_HAS_STUDY_GUIDE") ?: false

        binding = DataBindingUtil.setContentView(this, R.layout.activity_learning_content)

        // Tabs get click listeners only when both contents exist. With a single content the whole
        // tab bar is hidden, so switchFragment can't be reached for the absent tab.
        if (hasAcademy && hasLannoZa) {
            binding.tabAcademy.apply { setOnClickListener { switchFragment(TAB_ACADEMY) } }
            binding.tabLannoZa.apply { setOnClickListener { switchFragment(TAB_STUDY_GUIDE) } }
        } else {
            binding.tabLayout.visibility = View.GONE
        }

        App.setupActionBar(this, R.id.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            title = intent.extras?.getString("STRING_SUBTOPIC_NAME")
        }

        // Defaults to 0 when absent; the view model skips the LannoZa request for ids of 0 or
        // less.
        val subtopicId = intent.extras?.getInt("INT_SUBTOPIC_ID") ?: 0
        // The provider returns the same view model across recreation, and start() skips loads
        // whose ready flag is already set.
        val viewModel = ViewModelProviders.of(this)[LearningContentViewModel::class.java]
        viewModel.subtopicId = subtopicId
        viewModel.channelId = intent.extras?.getInt("INT_CHANNEL_ID") ?: 0
        binding.viewModel = viewModel
        binding.viewModel?.start()

        if (hasAcademy) {
            // After recreation the fragment manager has already restored the old fragment, so it
            // is reused instead of adding a second copy to the container.
            academyFragment = supportFragmentManager.fragments.filterIsInstance<AcademyFragment>().firstOrNull()
                ?: AcademyFragment.newInstance(subtopicId)
        }
        if (hasLannoZa) {
            lannoZaFragment = supportFragmentManager.fragments.filterIsInstance<LannoZaFragment>().firstOrNull()
                ?: LannoZaFragment.newInstance(subtopicId)
        }

        when {
            // The LannoZa fragment is added synchronously first. switchFragment(TAB_ACADEMY) then
            // sees it as visible, hides it and adds the Academy fragment, so both stay attached
            // and later switches only show or hide. If neither flag is set, no fragment is shown
            // and currentTab stays null.
            hasAcademy && hasLannoZa -> {
                if (!lannoZaFragment.isAdded) add(lannoZaFragment)
                switchFragment(TAB_ACADEMY)
            }

            hasAcademy && !hasLannoZa -> {
                switchFragment(TAB_ACADEMY)
            }

            !hasAcademy && hasLannoZa -> {
                switchFragment(TAB_STUDY_GUIDE)
            }

        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The toolbar home arrow goes through onBackPressed so it gets the same exit animation.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // overridePendingTransition is called right after finish, so it applies to this activity's
        // exit.
        finish()
        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
    }



    private fun switchFragment(tab: Int) {
        if (currentTab == null || tab != currentTab) {

            val transaction = supportFragmentManager.beginTransaction()
            // Hides every fragment in the manager that is not hidden, not only the two tab
            // fragments, so only the chosen one stays visible.
            supportFragmentManager.fragments.filter { !it.isHidden }
                .forEach { transaction.hide(it) }

            when (tab) {
                TAB_ACADEMY -> addOrShow(transaction, R.id.container, academyFragment)
                TAB_STUDY_GUIDE -> addOrShow(transaction, R.id.container, lannoZaFragment)
            }

            // commit() is scheduled rather than run at once, but the tab styling below does not
            // depend on it.
            transaction.commit()
            toggleTab(binding, tab)
            currentTab = tab
        }
    }

    /**
     * commitNow runs the add right away, so isAdded is already true when the next switchFragment
     * checks it.
     */
    private fun add(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .commitNow()
    }

    /**
     * A fragment already in the manager is only shown; otherwise it is added to the container,
     * where it is visible by default.
     */
    private fun addOrShow(transaction: FragmentTransaction, @IdRes containerViewId: Int, fragment: Fragment) {
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(containerViewId, fragment)
        }
    }


    /**
     * The selected tab text uses text100 and the other uses text60. The indicator then slides over
     * 150 ms to the selected tab's x position.
     */
    private fun toggleTab(tabBinding: ActivityLearningContentBinding, tab: Int) {

        when(tab) {
            TAB_ACADEMY -> {
                tabBinding.tabAcademy.setTextColor(getColorEx(R.color.text100))
                tabBinding.tabLannoZa.setTextColor(getColorEx(R.color.text60))
            }
            TAB_STUDY_GUIDE -> {
                tabBinding.tabLannoZa.setTextColor(getColorEx(R.color.text100))
                tabBinding.tabAcademy.setTextColor(getColorEx(R.color.text60))
            }
        }

        binding.tabIndicator.animate()
            .setInterpolator(AccelerateDecelerateInterpolator())
            .apply {
                when(tab) {
                    TAB_ACADEMY -> translationX(binding.tabAcademy.x)
                    TAB_STUDY_GUIDE -> translationX(binding.tabLannoZa.x)
                }
            }
            .setDuration(150L)
            .start()
    }

    /**
     * Colors are resolved through the application context, not this activity.
     */
    private fun getColorEx(@ColorRes resource: Int) = ContextCompat.getColor(App.appCxt(), resource)

}
