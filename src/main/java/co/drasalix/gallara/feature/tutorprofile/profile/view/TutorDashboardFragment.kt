/*
 * Shows a tutor's dashboard by binding a view model to an inflated layout, filling the badge,
 * compliment and subject lists and a pager of monthly reports, and passing app bar scroll offsets
 * to a collapsing-bar helper. Each time the fragment resumes or is shown again, three circular
 * progress bars are zeroed, the pager returns to its first page and the view model is asked to
 * load data. When the view model signals that profile data is loaded, the bars animate toward the
 * monthly mission figures, and a check icon scales in under each bar whose progress reaches its
 * maximum. Other view-model events open dialogs or activities. The inner pager adapter holds the
 * list of monthly comparisons and answers titles, first and last page flags and tracking labels
 * from it.
 */
package co.drasalix.gallara.feature.tutorprofile.profile.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import co.drasalix.gallara.BR
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.SettingActivity
import co.drasalix.gallara.adapter.FragmentRetrievablePagerAdapter
import co.drasalix.gallara.databinding.FragmentTutorDashboardBinding
import co.drasalix.gallara.feature.tutorprofile.TutorDashboardCollapsingBarHelper
import co.drasalix.gallara.feature.tutorprofile.cashout.CashoutHistoryActivity
import co.drasalix.gallara.feature.tutorprofile.common.TutorDashboardGA
import co.drasalix.gallara.feature.tutorprofile.profile.viewmodel.TutorDashboardViewModel
import co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorEditProfileActivity
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.Home
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.util.getMonthString
import co.drasalix.gallara.util.setBaseSelectableAdapter
import co.drasalix.gallara.util.setProgressColor
import co.drasalix.gallara.view.CircleProgressBar
import co.gallara.datamodel.model.account.tutorsignup.TutorCriteriaComparision

import com.google.android.material.appbar.AppBarLayout

class TutorDashboardFragment : BaseFragment() {

    /**
     * All three are assigned in onViewCreated, which runs before onResume reads them.
     */
    private lateinit var tutorDashboardViewModel: TutorDashboardViewModel
    private lateinit var binding: FragmentTutorDashboardBinding
    private lateinit var barHelper: TutorDashboardCollapsingBarHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTutorDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created before the app bar listener below, which calls it on every offset change.
        barHelper = TutorDashboardCollapsingBarHelper(view)
        // Observers are attached right after the view model is obtained, using viewLifecycleOwner,
        // which exists once onViewCreated runs.
        tutorDashboardViewModel = ViewModelProviders.of(this).get(TutorDashboardViewModel::class.java).also {
            observeEvents(it)
        }
        binding.viewModel = tutorDashboardViewModel
        // Badge taps go straight to the view model's listener, which in turn can fire
        // onBadgeClickEvent.
        binding.badgeRecyclerview.setBaseSelectableAdapter(BR.data, R.layout.item_tutor_dashboard_badge) {
            setAdapterItemClickListener(tutorDashboardViewModel.badgeListClickListener)
        }
        binding.monthlyReportRecyclerview.apply {
            // The child fragment manager keeps each month page as a fragment nested in this one.
            adapter = ViewPagerAdapter(childFragmentManager)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(position: Int) = Unit
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
                // A swipe and an arrow click both end here, so the title, arrow tints and tracking
                // label stay in step with the shown page.
                override fun onPageSelected(position: Int) {
                    (adapter as ViewPagerAdapter).also {
                        setupMonthlyReportView(it, position)
                        TutorDashboardGA.trackMonthlyReportClickEvent(it.getGALabel(position))
                    }
                }
            })
        }
        // The compliment and subject lists get an adapter but no item click listener.
        binding.studentComplimentsRecyclerview.setBaseSelectableAdapter(BR.data, R.layout.item_student_compliment) {
        }
        binding.subjectRecyclerview.setBaseSelectableAdapter(BR.data, R.layout.rating_subject_item) {
        }
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            barHelper.handleAppBarScroll(verticalOffset)
        })
        UIUtils.setElevationForLollipop(binding.appbar)
    }

    override fun onResume() {
        super.onResume()
        // isVisible is false while the fragment is hidden, so a hidden dashboard does not reload.
        if (isVisible) {
            resetProgressbar(binding)
            // Smooth-scrolls back to the first month before new data arrives.
            binding.monthlyReportRecyclerview.setCurrentItem(0, true)
            tutorDashboardViewModel.loadData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // Showing a hidden fragment does not trigger onResume on its own, so it is called here
            // to run the same reset and reload.
            onResume()
        }
    }

    private fun observeEvents(viewModel: TutorDashboardViewModel) {
        viewModel.apply {
            // Each event opens at most one dialog or screen. All of these observers are bound to
            // this fragment's view lifecycle.
            errorMsgEvent.observe(viewLifecycleOwner, Observer { DialogManager.showErrorDialog(activity, it) })
            noInternetEvent.observe(viewLifecycleOwner, Observer {
                DialogManager.showNoInternetDialog(activity, null)
            })
            // The pager is set up at page 0 to match the reset done in onResume. The greeting uses
            // the profile name, which may be null.
            isProfileDataLoadedEvent().observe(viewLifecycleOwner, Observer {
                startProgressbarAnimation(binding)
                binding.monthlyReportRecyclerview.apply {
                    val viewPagerAdapter = (adapter as ViewPagerAdapter)
                    setupMonthlyReportView(viewPagerAdapter, 0)
                }
                binding.title.text = getString(R.string.common_greet, tutorProfileData.get()?.name)
            })
            updateProfilePic.observe(viewLifecycleOwner, Observer { Home.updateProfilePic(this@TutorDashboardFragment, binding.profilePic) })
            openTutorSettingEvent.observe(viewLifecycleOwner, Observer { onActionBarSettingClick() })
            openTutorEditProfileEvent.observe(viewLifecycleOwner, Observer {
                activity?.apply {
                    startActivity(Intent(this, TutorEditProfileActivity::class.java))
                }
            })
            onMonthlyReportNextClickEvent.observe(viewLifecycleOwner, Observer { onMonthlyReportBtnClick(true) })
            onMonthlyReportBackClickEvent.observe(viewLifecycleOwner, Observer { onMonthlyReportBtnClick(false) })
            onReviewSortBtnClickEvent.observe(viewLifecycleOwner, Observer {
                ReviewSortingDialog.newInstance().show(childFragmentManager, null)
            })
            onBadgeClickEvent.observe(viewLifecycleOwner, Observer {
                // A null badge opens no dialog.
                it?.let {
                    BadgeDialog.newInstance(it).show(childFragmentManager, null)
                }
            })
            onCashOutBtnClickEvent.observe(viewLifecycleOwner, Observer {
                // The click is tracked even when there is no activity to start the screen from.
                activity?.let { CashoutHistoryActivity.startActivity(it) }
                TutorDashboardGA.trackCashoutHistoryClickEvent()
            })
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): TutorDashboardFragment {
            return TutorDashboardFragment()
        }
    }

    override fun registerCreateReceivers() {
        // Intents for this event reach onReceive, which hands them to the view model unchanged.
        registerOnCreateEvent("VIEW_UPDATE_AVATAR")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        tutorDashboardViewModel.handleBroadcastResult(intent)
    }


    private fun onActionBarSettingClick() {
        val intent = Intent(activity, SettingActivity::class.java)
        intent.putExtra("DATA_INT", 1)
        activity?.startActivity(intent)
        // The setting screen view is tracked right after the activity is started.
        TrackingEvent.trackScreen(getString(R.string.screen_profile_tutor_setting))
    }

    /**
     * Zeroing the bars and hiding the checks lets the fill and scale animations play again on
     * every resume.
     */
    private fun resetProgressbar(binding: FragmentTutorDashboardBinding) {
        binding.ratingProgressbar.progress = 0f
        binding.solvedProgressbar.progress = 0f
        binding.favoriteProgressbar.progress = 0f
        resetCheckView(binding.ratingCheckLayout)
        resetCheckView(binding.solvedCheckLayout)
        resetCheckView(binding.favoriteCheckLayout)
    }

    private fun resetCheckView(view: View) {
        // Stops any scale animation still running so the hidden check does not reappear.
        view.clearAnimation()
        view.visibility = INVISIBLE
    }

    private fun scaleUpFromZeroAnimation(view: View) {
        view.run {
            if (visibility != VISIBLE) {
                visibility = VISIBLE
            }
            val anim = AnimationUtils.loadAnimation(App.appCxt(), R.anim.scale_up_from_zero_300ms_anim)
            startAnimation(anim)
        }
    }

    @VisibleForTesting
    internal fun progressbarAnimatorListener(progressBar: CircleProgressBar, view: ImageView, progress: Float) =
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Runs only once the fill animation ends, and shows the check only when
                    // progress is at least the bar's max, so a partly filled bar leaves its check
                    // hidden.
                    if (progress.compareTo(progressBar.max) >= 0) {
                        scaleUpFromZeroAnimation(view)
                    }
                }
            }

    private fun startProgressbarAnimation(binding: FragmentTutorDashboardBinding) {
        // Nothing animates unless the monthly mission flag is exactly true; false and null both
        // return.
        if (tutorDashboardViewModel.isShowMonthlyMission().get() != true) {
            return
        }
        // Each bar starts 100 ms later and reads the mission data at that moment, so null data
        // skips that bar.
        binding.ratingProgressbar.postDelayed({
            tutorDashboardViewModel.monthlyMissionData.get()?.apply {
                binding.ratingProgressbar.apply {
                    max = 100
                    // The rating is scaled onto a 0 to 100 bar; for example, a criteria of 5 gives
                    // a factor of 20, so a rating of 4 fills 80 of 100.
                    val progress = tutorRating * (max / ratingCriteria)
                    this.setProgressColor(progress)
                    setProgressWithAnimation(progress, progressbarAnimatorListener(this, binding.ratingCheckLayout, progress))
                }
            }
        }, 100)
        binding.solvedProgressbar.postDelayed({
            tutorDashboardViewModel.monthlyMissionData.get()?.apply {
                binding.solvedProgressbar.apply {
                    // These two bars use the criteria itself as max and the raw count as progress;
                    // for example, 10 answers against a criteria of 10 fills the bar and shows the
                    // check.
                    max = answersCriteria
                    val progress = tutorAnswer
                    this.setProgressColor(progress)
                    setProgressWithAnimation(progress, progressbarAnimatorListener(this, binding.solvedCheckLayout, progress))
                }
            }
        }, 100)
        binding.favoriteProgressbar.postDelayed({
            tutorDashboardViewModel.monthlyMissionData.get()?.apply {
                binding.favoriteProgressbar.apply {
                    max = favoriteCriteria
                    val progress = tutorFavorite
                    this.setProgressColor(progress)
                    setProgressWithAnimation(progress, progressbarAnimatorListener(this, binding.favoriteCheckLayout, progress))

                }
            }
        }, 100)
    }

    private fun onMonthlyReportBtnClick(isNext: Boolean) {
        binding.monthlyReportRecyclerview.also {
            // The index may fall before the first or past the last page; ViewPager keeps the
            // current item within its page range.
            val pageIndex = if (isNext) it.currentItem + 1 else it.currentItem - 1
            it.currentItem = pageIndex
        }
    }

    @VisibleForTesting
    internal fun setupMonthlyReportView(viewPagerAdapter: ViewPagerAdapter, position: Int) {
        // The title becomes the month name followed by the year, or null when the position is
        // outside the data.
        binding.monthText.text = viewPagerAdapter.getPageTitle(position)

        // An arrow is drawn in the dimmer text40 colour at its end of the list and in text60
        // otherwise. With no data both flags are true, so both arrows are dimmed.
        binding.monthLeftBtn.setColorFilter(App.getColor(if (viewPagerAdapter.isFirstPage(position)) R.color.text40 else R.color.text60),
                PorterDuff.Mode.SRC_IN)
        binding.monthRightBtn.setColorFilter(App.getColor(if (viewPagerAdapter.isLastPage(position)) R.color.text40 else R.color.text60),
                PorterDuff.Mode.SRC_IN)
    }

    @VisibleForTesting
    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentRetrievablePagerAdapter<TutorCriteriaComparision>(fm) {

        /**
         * Null until setItems is called, and getCount reports 0 pages while it is null.
         */
        private var dataList: List<TutorCriteriaComparision>? = null

        override fun setItems(items: List<TutorCriteriaComparision>?) {
            dataList = items
            // This makes ViewPager ask getItemPosition about each page it already holds.
            notifyDataSetChanged()
        }

        /**
         * The page fragment receives null when the position is outside the list.
         */
        override fun getItem(position: Int) = TutorMonthlyReportFragment.newInstance(getMonthlyReport(position))

        override fun getCount() = dataList?.size ?: 0

        override fun getPageTitle(position: Int): CharSequence? = dataList?.let {
            if (it.size > position) {
                "${getMonthString(it[position].month)} ${it[position].year}"
            } else null
        }

        /**
         * When the shown fragment is the one registered at position 0, every page is reported as
         * gone, so the pager rebuilds them all from the new list. Otherwise existing pages are
         * kept.
         */
        override fun getItemPosition(obj: Any): Int {
            return if (currentFragment == getRegisteredFragment(0)) {
                POSITION_NONE
            } else {
                POSITION_UNCHANGED
            }
        }

        /**
         * With three items, only position 2 is the last page and only position 0 the first. A null
         * or empty list counts as both.
         */
        fun isLastPage(position: Int) = dataList?.takeIf { it.isNotEmpty() }?.let {
            position == it.size - 1
        } ?: true

        fun isFirstPage(position: Int) = dataList?.takeIf { it.isNotEmpty() }?.let {
            position == 0
        } ?: true

        /**
         * The label is the year and month joined by an underscore, or an empty string when there
         * is no data or the position is beyond the list.
         */
        fun getGALabel(position: Int): String {
            return this.dataList?.let {
                if (it.size <= position) return@let ""
                "${it[position].year}_${it[position].month}"
            } ?: ""
        }

        private fun getMonthlyReport(position: Int): TutorCriteriaComparision? {
            return dataList?.takeIf { it.size > position }?.get(position)
        }
    }
}
