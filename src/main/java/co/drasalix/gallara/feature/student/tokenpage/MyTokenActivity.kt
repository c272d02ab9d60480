/*
 * Shows the student's token balance as tabs, one per teaching method, with each tab holding a
 * TokenListFragment for that method inside a ViewPager2. The list of methods is chosen from an
 * intent extra. A recognised method shows only that tab, and any other value shows the methods not
 * hidden in AppPrefs. The adapter, the tab titles and the tab strip's visibility all read the
 * shared tokenTypes list, so it must be filled before setupTabs runs. API errors from the view
 * model appear in a dialog, and the tab mediator is detached in onDestroy.
 */
package co.drasalix.gallara.feature.student.tokenpage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseActivity
import app.config2.AppPrefs
import app.res.AnimResources
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui2.visibleIf
import app.ui3.NavigationUtils
import app.ui3.setupWithViewPager2
import co.drasalix.gallara.util.showErrorDialog
import app.ui3.setupWithViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.activity_my_token.*
import tokenpage.TokenListFragment

class MyTokenActivity : BaseActivity() {

	private val viewModel by lazy {
		ViewModelProvider(this).get(TokenViewModel::class.java)
	}

	private lateinit var pagerAdapter: TokenPagerAdapter
	private lateinit var tabLayoutMediator: TabLayoutMediator

	/**
	 * These are ordered teaching-method keys, and pager and tab position i maps to tokenTypes[i].
	 * The list is empty if both entries are hidden in preferences, which leaves the pager with no
	 * pages.
	 */
	private var tokenTypes = mutableListOf<String>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// This is null when the activity is started without the extra, for example through start()
		// with the default teachingMethod.
		val targetTeachingMethod = intent.extras?.getString("TOKEN_PAGE_TARGET_TEACHING_METHOD")
		// This must run before setupTabs, because the item count and tab visibility depend on
		// tokenTypes.
		loadTokenTypes(targetTeachingMethod)
		setContentView(LayoutIds.activity_my_token)
		observeErrorEvent()
		setupTabs()
	}

	/**
	 * For example, null with the time-based entry hidden gives [qa]. Any string other than qa or
	 * time_based also falls through to the preference branch.
	 */
	private fun loadTokenTypes(teachingMethod: String?) {
		tokenTypes = when (teachingMethod) {
			"qa" -> mutableListOf("qa")
			"time_based" -> mutableListOf("time_based")
			else -> {
				mutableListOf<String>().apply {
					if (!AppPrefs.UiHidePrefs.hideSessionBasedQuestionEntry) add("qa")
					if (!AppPrefs.UiHidePrefs.hideTimeBasedQuestionEntry) add("time_based")
				}
			}
		}
	}

	private fun observeErrorEvent() {
		// The view model posts an error when a token load fails, and a null value is skipped.
		viewModel.errorEvent.observe(this, Observer { e ->
			e?.let { showErrorDialog(it.message) }
		})
	}

	private fun setupTabs() {
		tabLayout.visibleIf(tokenTypes.size > 1)

		tabLayout.setupWithViewPager2(viewPager)
		viewPager.offscreenPageLimit = 1
		pagerAdapter = TokenPagerAdapter()
		viewPager.adapter = pagerAdapter

		// Tab titles come from the adapter by position, and attach() builds the tabs from the
		// adapter's current item count.
		tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
			bindTabTitle(tab, position)
		}.also { it.attach() }

		toolbar.title = getString(StringResourceIds.menu_balance_title)
		toolbar.setNavigationIcon(DrawableIds.ic_arrow_back_black_24dp)
		toolbar.setNavigationOnClickListener(::handleBackClick)

		faq.setOnClickListener(::openFaq)
	}

	private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
		tab.text = pagerAdapter.getTitle(position)
	}

	private fun handleBackClick(v: View) {
		onBackPressed()
	}

	private fun openFaq(v: View) {
		NavigationUtils.openInAppTokenPageFaq(this)
	}

	/**
	 * Detaching the mediator unregisters the callbacks it added to the pager and its adapter.
	 */
	override fun onDestroy() {
		super.onDestroy()
		tabLayout.clearOnTabSelectedListeners()
		tabLayoutMediator.detach()
	}

	/**
	 * This is an inner class so that it can read the activity's tokenTypes and call getString.
	 */
	inner class TokenPagerAdapter : FragmentStateAdapter(supportFragmentManager, lifecycle) {

		override fun getItemCount(): Int = tokenTypes.size

		override fun createFragment(position: Int): Fragment {
			return TokenListFragment.newInstance(tokenTypes[position])
		}

		/**
		 * An unknown key returns null, which leaves that tab without text.
		 */
		fun getTitle(position: Int): String? {
			return when (tokenTypes[position]) {
				"qa" -> getString(StringResourceIds.balance_tab0)
				"time_based" -> getString(StringResourceIds.balance_tab1)
				else -> null
			}
		}
	}

	companion object {
		/**
		 * A teachingMethod of qa or time_based limits the page to one tab. Null or any other value
		 * shows every tab enabled in preferences. The call also plays a custom enter transition.
		 */
		fun start(activity: Activity, teachingMethod: String? = null) {
			Intent(activity, MyTokenActivity::class.java).also {
				it.putExtra("TOKEN_PAGE_TARGET_TEACHING_METHOD", teachingMethod)
			}.run {
				activity.startActivity(this)
				activity.overridePendingTransition(AnimResources.trans_left_in, AnimResources.trans_fade_out_30)
			}
		}
	}
}
