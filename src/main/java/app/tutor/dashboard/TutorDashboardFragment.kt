/*
 * Shows a tutor's dashboard: profile header, badges, a paged set of charts and student reviews
 * that can be sorted and paged. onViewCreated registers the observers, wires the lists, app bar
 * and buttons, and then creates the chart pager adapter. Clicks go to TutorDashboardViewModel,
 * which answers through LiveData events that the observers turn into dialogs, activity launches or
 * rebinding. Broadcast intents from BaseFragment are forwarded to the same view model. Views are
 * looked up with requireView() each time they are needed, so every view access depends on the
 * fragment's view existing.
 */
package app.tutor.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.fragment.BaseFragment
import app.tutorprofile.viewmodel.TutorDashboardViewModel
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.AppBarScaleHandler
import app.profile2.ProfileHeaderViewHolder
import app.ui3.getColor
import app.ui3.setCircledImageUrl
import app.ui3.setContentPadding
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.ui3.updateProfilePic
import co.drasalix.gallara.view.SpacingItemDecoration
import co.drasalix.gallara.activity.TutorSettingActivity
import co.drasalix.gallara.feature.tutorprofile.profilesetting.view.TutorEditProfileActivity
import co.gallara.datamodel.model.account.tutorsignup.TutorAppraise
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import dashboard2.TutorDashboardPagerAdapter
import tutor.model.SortOrder

/**
 * Holds no view references in fields; only the header scroll handler and the chart adapter are
 * kept between calls.
 */
class TutorDashboardFragment : BaseFragment() {

  /**
   * Set once per view in onViewCreated and fed the app bar's vertical offset on every scroll
   * change.
   */
  private lateinit var barHelper: AppBarScaleHandler
  /**
   * Lateinit, so any graphsData delivered before the assignment in onViewCreated would throw.
   */
  private lateinit var chartPagerAdapter: TutorDashboardPagerAdapter

  /**
   * Scoped to this fragment, created on first access, and shared by observers and click handlers.
   */
  private val viewModel by lazy {
    ViewModelProvider(this).get(TutorDashboardViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(LayoutIds.fragment_tutor_dashboard, container, false)
  }

  /**
   * The intent is passed on unchanged, and the view model decides what it means.
   */
  override fun onReceive(context: Context, intent: Intent) {
    viewModel.handleBroadcastResult(intent)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    barHelper = ProfileHeaderViewHolder(view)
    // Observers use this fragment's view lifecycle, so values arrive only once it is started.
    // chartPagerAdapter, assigned below, is set by then, and no graphsData reaches it
    // uninitialized.
    observeViewModel(viewModel)

    // setup badge list
    requireView().findViewById<RecyclerView>(ViewIds.badgeRecyclerview).apply {
      // Each tapped badge opens a dialog keyed only by its id, hosted in this fragment's child
      // fragment manager.
      adapter = BadgeAdapter { badge ->
        BadgeFragment.newInstance(badge.id).show(childFragmentManager, null)
      }
      // The two dp(8) values give the spacing, and the other two sides get none.
      addItemDecoration(SpacingItemDecoration(dp(8), 0, dp(8), 0))
    }

    // setup student compliments
    requireView().findViewById<RecyclerView>(ViewIds.studentComplimentsRecyclerview).apply {
      adapter = StudentComplimentAdapter()
    }

    // setup appbar
    requireView().findViewById<AppBarLayout>(ViewIds.appbar)
      .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, i ->
        barHelper.handleAppBarScroll(i)
      })
    // View.elevation is in pixels, so this is 8px rather than 8dp.
    requireView().findViewById<AppBarLayout>(ViewIds.appbar).elevation = 8f
    // Navigation is not done here; the view model emits openTutorEditProfileEvent, which the
    // observer below turns into an activity launch.
    requireView().findViewById<ConstraintLayout>(ViewIds.profilePicLayout).setOnClickListener {
      viewModel.openTutorEditProfile()
    }
    requireView().findViewById<ImageView>(ViewIds.settingIcon).setOnClickListener {
      viewModel.openTutorSetting()
    }

    // setup review sorting
    requireView().findViewById<LinearLayout>(ViewIds.reviewSortBtn).setOnClickListener {
      // The view model replies with onReviewSortBtnClickEvent, which opens ReviewSortingDialog.
      viewModel.onReviewSortBtnClick()
    }

    // setup load more
    requireView().findViewById<TextView>(ViewIds.moreReview).setOnClickListener {
      // The view model is expected to post a new TutorAppraise, which bindReviews renders.
      viewModel.onReviewLoadMoreClick()
    }

    // setup viewpager and tab
    requireView().findViewById<TabLayout>(ViewIds.chartTabLayout)
      .setupWithViewPager(requireView().findViewById(ViewIds.chartViewPager))
    // The tabs were linked before this adapter existed, and setupWithViewPager's default
    // auto-refresh rebuilds them when the adapter is set. Child fragment manager makes the chart
    // pages nested fragments.
    chartPagerAdapter = TutorDashboardPagerAdapter(childFragmentManager).also {
      requireView().findViewById<ViewPager>(ViewIds.chartViewPager).adapter = it
    }

    // apply padding
    requireView().findViewById<TabLayout>(ViewIds.chartTabLayout)
        .setContentPadding(dp(16), 0, dp(16), 0)
  }

  /**
   * Registers the avatar-update event name with the base class.
   */
  override fun registerCreateReceivers() {
    registerOnCreateEvent("VIEW_UPDATE_AVATAR")
  }

  /**
   * All observers use viewLifecycleOwner, so they stop when the view is destroyed and
   * requireView() is valid inside them.
   */
  private fun observeViewModel(viewModel: TutorDashboardViewModel) {
    // Error message
    viewModel.errorMsgEvent.observe(viewLifecycleOwner) {
      showErrorDialog(requireActivity(), it)
    }

    viewModel.noInternetEvent.observe(viewLifecycleOwner) {
      showNoInternetDialog(requireActivity())
    }

    // For isProfileDataLoadedEvent
    viewModel.isProfileDataLoadedEvent.observe(viewLifecycleOwner) {
      // The event value is ignored; bindProfile reads the current data straight from the view
      // model.
      bindProfile()
    }

    // For openTutorSettingEvent
    viewModel.openTutorSettingEvent.observe(viewLifecycleOwner) {
      openTutorSettings()
    }

    // For updateProfilePic
    viewModel.updateProfilePic.observe(viewLifecycleOwner) {
      updateProfilePic(requireView().findViewById<ImageView>(ViewIds.profilePic))
    }

    // For openTutorEditProfileEvent
    viewModel.openTutorEditProfileEvent.observe(viewLifecycleOwner) {
      // Skipped silently if the fragment is no longer attached to an activity.
      activity?.apply {
        val intent = Intent(this, TutorEditProfileActivity::class.java)
        startActivity(intent)
      }
    }

    // For onReviewSortBtnClickEvent
    viewModel.onReviewSortBtnClickEvent.observe(viewLifecycleOwner) { _ ->
      // open sorting dialog fragment
      ReviewSortingDialog.newInstance().show(childFragmentManager, null)
    }

    // For graphsData
    viewModel.graphsData.observe(viewLifecycleOwner) { graphs ->
      graphs?.let { chartPagerAdapter.setData(it) }
    }

    // For getTutorAppraiseEvent
    viewModel.getTutorAppraiseEvent.observe(viewLifecycleOwner) { appraise ->
      appraise?.let { bindReviews(it) }
    }

    // For reviewSortUpdatedEvent
    viewModel.getReviewSortUpdatedEvent().observe(viewLifecycleOwner) { sort ->
      updateReviewSortButton(sort)
    }

    // For isLoading
    viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
      requireView().findViewById<ProgressBar>(ViewIds.loading).visibleIf(isLoading == true)
    }
  }

  private fun openTutorSettings() {
    // Passes 1 as the second argument to the settings activity's starter.
    TutorSettingActivity.startActivity(requireActivity(), 1)
  }

  /**
   * Makes the app bar and content visible, then fills the header and badges only if the view model
   * has data, so a null profile leaves the header as it was.
   */
  private fun bindProfile() {
    // show content
    listOf<View>(
        requireView().findViewById<AppBarLayout>(ViewIds.appbar),
        requireView().findViewById<LinearLayout>(ViewIds.contentLayout)
    ).forEach {
      it.visibility = View.VISIBLE
    }

    // profile data
    viewModel.tutorProfileData?.let {
      requireView().findViewById<ImageView>(ViewIds.profilePic).apply {
        setCircledImageUrl(it.picUrl)
      }
      requireView().findViewById<TextView>(ViewIds.title).apply {
        // The tutor's name fills the placeholder of the common_greet format string.
        text = getString(StringResourceIds.common_greet, it.name)
      }
      requireView().findViewById<TextView>(ViewIds.subtitle).apply {
        text = it.school
      }
    }

    // badge list
    viewModel.getBadgeList()?.let {
      (requireView().findViewById<RecyclerView>(ViewIds.badgeRecyclerview).adapter
          as BadgeAdapter).setData(it)
    }
  }

  /**
   * A null sort means no sort is chosen: white background, text80 colour and the default dropdown
   * label; any non-null SortOrder gives black background, white text and its desc.
   */
  private fun updateReviewSortButton(sort: SortOrder?) {
    val isSelected = sort != null
    requireView().findViewById<LinearLayout>(ViewIds.reviewSortBtn).setBackgroundResource(
        if (isSelected) DrawableIds.bg_black_sausage else DrawableIds.bg_white_sausage)
    requireView().findViewById<TextView>(ViewIds.reviewSortText).apply {
      setTextColor(
          if (isSelected) getColor(ColorRes2.white) else getColor(ColorRes2.text80))
      text = sort?.desc ?: getString(StringResourceIds.tutor_dashbd_reviews_drop)
    }
  }

  private fun bindReviews(appraise: TutorAppraise) {
    // A null list counts as empty, just like a list with no items.
    val isEmpty = appraise.studentComplimentList.isNullOrEmpty()
    // For example, page 3 of 3 is the last page, and so is page 0 of 0, so "more" is hidden for
    // both.
    val isLastPage = appraise.currentPage >= appraise.totalPages

    listOf<View>(
        requireView().findViewById<TextView>(ViewIds.reviewEmptyText)
    ).forEach {
      it.visibleIf(isEmpty)
    }

    listOf<View>(
        requireView().findViewById<LinearLayout>(ViewIds.reviewSortBtn),
        requireView().findViewById<RecyclerView>(ViewIds.studentComplimentsRecyclerview)
    ).forEach {
      it.visibleIf(!isEmpty)
    }

    (requireView().findViewById<RecyclerView>(ViewIds.studentComplimentsRecyclerview).adapter
        as StudentComplimentAdapter).setData(appraise.studentComplimentList)

    // Shown only when reviews exist and more pages remain; for example page 2 of 5 with items
    // shows it.
    requireView().findViewById<TextView>(ViewIds.moreReview).visibleIf(!isEmpty && !isLastPage)
  }

  companion object {
    /**
     * Takes no arguments, so there is no Bundle to restore.
     */
    @JvmStatic
    fun newInstance() = TutorDashboardFragment()
  }
}
