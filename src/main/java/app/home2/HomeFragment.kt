/*
 * Runs the home screen: it inflates a layout with a NestedScrollView, an app bar and a
 * RecyclerView whose HomeFeedAdapter receives the feed from HomeViewModel. Nearly all user actions
 * come back from the view model as LiveData events, each observed in observeViewModel and turned
 * into navigation, bottom sheets, tracking calls or view changes. Lifecycle callbacks pause,
 * resume and release the promotion header's media player and the special offer timer, both looked
 * up from the RecyclerView by adapter position. A scroll listener pauses that media once the
 * header scrolls out of view. onResume does nothing until the activity-scoped MainViewModel
 * reports setup complete, and broadcast actions arriving in onReceive trigger refetches or
 * narrower updates.
 */
package app.home2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics.onboarding.OnboardingTracker
import app.asking.AskTracker
import app.fennelix.QaTracker
import app.fennelix.QuestionNavigator
import app.config.WebLinks
import app.config2.AppPrefs
import app.content.ContentGradeLevelSheet
import app.course.openCourseRoom
import app.fragment.BaseFragment
import app.home.HomePageInboxHelper
import app.home.HomeTracker
import app.home.holder.QuestionDraft
import app.home.holder.RecentDraftManager
import app.main.MainViewModel
import app.profile.HomeTutorProfileBottomSheet
import app.quiz.simpleui.QuizSimpleMainFragment
import search.sendHomeSearchClickEvent
import app.select.SelectItemUiModel
import app.datepicker.MonthYearPickerState
import app.ui2.startActivity
import app.ui2.visibleIf
import app.ui3.AppBarOffsetController
import app.ui3.AskRouter
import app.ui3.NavigationUtils
import app.ui3.getColor
import app.ui3.navigateTo
import app.ui3.setDarkStatusBar
import app.ui3.setLightStatusBar
import app.ui3.setStatusBarColor
import app.ui3.getContentGradeLevelFilterName
import app.ui3.setUpProfileIcon
import app.ui3.updateProfileHint
import app.ui3.updateProfilePic
import co.drasalix.gallara.feature.content.course.CourseIntroActivity
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity
import co.drasalix.gallara.feature.garvanix.phase1.classicquiz.ClassicQuizTakingActivity
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.drasalix.gallara.feature.search.SearchActivity
import co.drasalix.gallara.feature.dordemex.DordeMexRoomActivity
import co.drasalix.gallara.view.BellNotification
import co.drasalix.gallara.view.HomeLoadingView
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.basic.BranchTarget
import co.gallara.datamodel.model.home.HomeTutor
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.simpleui.Concept
import com.google.android.material.appbar.AppBarLayout
import de.hdodenhof.circleimageview.CircleImageView

/**
 * inboxHelper and adapter are lateinit and are first assigned in onViewCreated, so any path that
 * reads them must run after the view is created.
 */
@Suppress("TooManyFunctions")
class HomeFragment : BaseFragment() {

    /**
     * Scoped to this fragment and created on first access; sharedViewModel below is scoped to the
     * host activity, so it is the same instance other fragments of that activity get.
     */
    private val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }
    private val sharedViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * Built in onViewCreated around the bell view; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inboxHelper: HomePageInboxHelper
    /**
     * Besides feeding the RecyclerView, this supplies the section positions used to find the
     * promotion header and special offer view holders.
     */
    private lateinit var adapter: HomeFeedAdapter

    /**
     * Updated by the app bar offset callbacks, so updateStatusBarStyle in onResume can reapply the
     * style that matches the current scroll position.
     */
    private var isLightStatusBar: Boolean = true
    /**
     * Start color of the status bar color transition in setupAppBarScroll.
     */
    @ColorRes private var appBarColorRes: Int = R.color.transparent

    /**
     * Kept as one instance so the listener added in onResume is the same object removed in
     * onPause; a fresh lambda would not match and would stay registered.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        updateMediaPlayerOnScroll()
    }

    /**
     * Passed to QaTracker.trackAskButtonClick from every ask path in this screen.
     */
    private val screenName = "home_page"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment itself as owner, because no view exists yet in onCreate; the
        // observer therefore survives view recreation.
        observeSetupComplete(sharedViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home2, container, false)
    }

    override fun onDestroyView() {
        // Releases the player before the view is torn down, while the RecyclerView can still be
        // found.
        getPromotionHeaderViewHolder()?.releaseMediaPlayer()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // By now the view is usually gone; the lookup's safe calls then return null without
        // touching adapter, so this call is skipped.
        getPromotionHeaderViewHolder()?.releaseMediaPlayer()
        super.onDestroy()
    }

    /**
     * Mirrors onResume: media paused, offer countdown stopped and the scroll listener detached so
     * it cannot fire while the screen is not in front.
     */
    override fun onPause() {
        getPromotionHeaderViewHolder()?.pauseMediaPlayer()
        getSpecialOfferViewHolder()?.cancelTimer()
        view!!.findViewById<NestedScrollView>(R.id.scrollView)
                .viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Until setup completes, no scroll listener is attached, nothing is fetched and
        // inboxHelper is not used.
        if (!sharedViewModel.isSetUpCompleted) {
            return
        }
        view!!.findViewById<NestedScrollView>(R.id.scrollView)
                .viewTreeObserver.addOnScrollChangedListener(scrollListener)
        getPromotionHeaderViewHolder()?.resumeMediaPlayer()
        getSpecialOfferViewHolder()?.resumeTimer()
        // The feed is refetched on every resume, which is why refreshData can skip its fetch when
        // the screen is not resumed.
        viewModel.fetch()
        updateStatusBarStyle()
        inboxHelper.checkUpdate()
        requireView()
            .findViewById<View>(R.id.profileAvatar)
            .findViewById<CircleImageView>(R.id.profileHint)
            .run { updateProfileHint(this) }
    }

    /**
     * Maps broadcast actions to the cheapest matching update: a purchase refreshes data, a quota
     * change only notifies the adapter, a grade selection just shows the loading view through
     * loadingEvent, and a new study post refetches.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "VIEW_UPDATE_POST_PURCHASE" -> refreshData()
            "QUESTION_QUOTA_UPDATED" -> adapter.notifyUpdateQuota()
            "VIEW_UPDATE_POST_GRADE_SELECTION" -> viewModel.loadingEvent.value = true
            "NEW_STUDY_POST" -> viewModel.fetch()
            "VIEW_UPDATE_AVATAR" -> {
                (view ?: return)
                    .findViewById<View>(R.id.profileAvatar)
                    .findViewById<ImageView>(R.id.profileIcon)
                    .run { updateProfilePic(this) }
            }
        }
    }

    /**
     * observeViewModel runs before the adapter is assigned further down; LiveData delivers values
     * only once the view lifecycle is started, after this method returns, so the adapter exists by
     * the time data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(requireView().findViewById(R.id.appBar))
        observeViewModel(viewModel)

        // The observer is registered before parseRecentDraftData so the parsed draft is delivered
        // to it; a null draft shows nothing.
        RecentDraftManager.getInstance().run {
            getDraftDataFetched().observe(viewLifecycleOwner, Observer { draftData ->
                draftData?.let { showRecentDraft(it) }
            })
            parseRecentDraftData()
        }

        requireView()
            .findViewById<View>(R.id.profileAvatar)
            .findViewById<ImageView>(R.id.profileIcon)
            .run { this@HomeFragment.setUpProfileIcon(this, TabItem.HOME) }

        requireView().findViewById<ConstraintLayout>(R.id.notificationSection).run {
            // The notification section is always made visible here.
            visibleIf(true)
        }
        requireView().findViewById<BellNotification>(R.id.notification).run {
            // The helper keeps the bell view and this fragment's lifecycleScope, and is later used
            // by onResume to check for updates and by goToInbox to open the inbox.
            inboxHelper = HomePageInboxHelper(TabItem.HOME, lifecycleScope, bell = this)
            setOnClickListener { onInboxClick() }
        }
        requireView().findViewById<ImageView>(R.id.search).run {
            // Hidden whenever the hideSearch preference is set; the click listener is attached
            // either way.
            visibleIf(!AppPrefs.UiHidePrefs.hideSearch)
            setOnClickListener { onSearchClick() }
        }

        requireView().findViewById<TextView>(R.id.toolBarAsk).run {
            setOnClickListener { onAskClick() }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = HomeFeedAdapter(lifecycleScope).also {
                this@HomeFragment.adapter = it
            }
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(HomeFeedAdapter.SectionSpacingDecoration())
        }

        requireView().findViewById<ConstraintLayout>(R.id.gradeLevelFilter).run {
            setOnClickListener { onGradeLevelFilterClick() }
        }
        // The loading shimmer starts with the app bar disabled; the first header update re-enables
        // it.
        postLoadingShimmer()
    }

    /**
     * These four actions go through registerOnCreateEvent, while NEW_STUDY_POST below uses
     * registerEvent; all five are handled in onReceive.
     */
    override fun registerCreateReceivers() {
        registerOnCreateEvent("VIEW_UPDATE_POST_GRADE_SELECTION")
        registerOnCreateEvent("QUESTION_QUOTA_UPDATED")
        registerOnCreateEvent("VIEW_UPDATE_AVATAR")
        registerOnCreateEvent("VIEW_UPDATE_POST_PURCHASE")
    }

    override fun registerReceivers() {
        registerEvent("NEW_STUDY_POST")
    }

    // region - listener
    private fun onAskClick() = viewModel.onAskClick()

    private fun onInboxClick() = goToInbox()

    private fun onSearchClick() {
        sendHomeSearchClickEvent()
        SearchActivity.startActivity(requireActivity())
    }

    /**
     * Choosing a grade level in the sheet calls refreshHome, which updates the filter label and
     * refetches the feed; the click is tracked right after the sheet is shown.
     */
    private fun onGradeLevelFilterClick() {
        ContentGradeLevelSheet.newInstance(object : MonthYearPickerState() {
            override fun onItemSelected(selectItem: SelectItemUiModel) {
                refreshHome()
            }
        }).show(childFragmentManager, null)

        HomeTracker.trackHomeGradeLevelFilterClick()
    }

    private fun openAcademy(academy: Academy) =
            NavigationUtils.openInAppBrowserWithAcademy(context, academy.id, getString(R.string.utm_source_app_home))

    private fun startAskingTutor(tutor: HomeTutor) {
        QaTracker.trackAskButtonClick(screenName)
        // Only id and username are copied into a new User, which is all the ask screen receives
        // about the tutor.
        AskRouter.startAskingWithDetails(requireActivity(), User().also {
            it.id = tutor.id
            it.username = tutor.username
        })
    }

    private fun openQuestionChatroom(question: Question) = QuestionNavigator.openChatroom(requireActivity(), question)

    private fun openConceptQuiz(concept: Concept) {
        // Falls back to an empty title when the concept has no subject or the subject has no
        // description.
        val folderTitle = concept.subject?.description ?: ""
        ClassicQuizTakingActivity.startActivity(requireContext(), folderTitle, concept, "home")
    }

    private fun openTutorProfile(tutorId: Int) = HomeTutorProfileBottomSheet.newInstance(tutorId).show(childFragmentManager, null)

    /**
     * The special offer is always refreshed; the full fetch runs only when the screen is resumed
     * and visible, otherwise the fetch in onResume covers it.
     */
    private fun refreshData() {
        viewModel.refreshSpecialOffer()
        if (isResumed && isVisible) {
            viewModel.fetch()
        }
    }

    private fun refreshHome() {
        refreshGradeLevelText()
        viewModel.fetch()
    }
    // endregion

    // region - helper
    private fun onHeaderUpdated(header: String) {
        // Called on every header update, so the app bar scroll behaviour is rebuilt each time the
        // header changes.
        setupAppBarScroll()
        // For example, with hideGradeLevel false: "ask_question" shows the avatar and hides the
        // grade filter, "promotion_header" hides the avatar and shows the filter, and any other
        // value hides both. With hideGradeLevel true the avatar is always shown and the filter
        // always hidden.
        val hideGradeLevel = AppPrefs.UiHidePrefs.hideGradeLevelFilter
        requireView().findViewById<View>(
                R.id.profileAvatar
        ).visibleIf(header == "ask_question" || hideGradeLevel)

        requireView().findViewById<ConstraintLayout>(
                R.id.gradeLevelFilter
        ).visibleIf(header == "promotion_header" && !hideGradeLevel)
        refreshGradeLevelText()
    }

    /**
     * Re-enables the app bar that startLoadingShimmer disabled, then binds an
     * AppBarOffsetController to the scroll view; each from pair gives the start and end colors for
     * one callback.
     */
    private fun setupAppBarScroll() {
        val scrollView = requireView().findViewById<NestedScrollView>(R.id.scrollView)
        with(requireView().findViewById<AppBarLayout>(R.id.appBar)) {
            isEnabled = true
        }
        AppBarOffsetController().apply {
            appBar = requireView().findViewById(R.id.appBar)

            val transparent = getColor(R.color.transparent)
            val background = getColor(R.color.background)
            val white = getColor(R.color.white100)
            val textColor = getColor(R.color.text100)

            // background of app bar
            from(transparent to background) { color: Int ->
                requireView().findViewById<AppBarLayout>(
                        R.id.appBar
                ).setBackgroundColor(color)
            }

            // color of icons
            from(white to textColor) { color: Int ->
                requireView().findViewById<BellNotification>(R.id.notification).setColorFilter(color)
                requireView().findViewById<ImageView>(R.id.search).setColorFilter(color)
                requireView().findViewById<ImageView>(R.id.gradeIcon).setColorFilter(color)
                requireView().findViewById<TextView>(R.id.gradeLevel).setTextColor(color)
            }

            // color of status bar
            from(getColor(appBarColorRes) to background) { color: Int ->
                requireActivity().setStatusBarColor(color)
            }

            // status bar style
            whenUnderOffset {
                // Both branches record the chosen style in isLightStatusBar so onResume can
                // restore it.
                requireActivity().setDarkStatusBar()
                isLightStatusBar = false
            }
            whenBeyondOffset {
                requireActivity().setLightStatusBar()
                isLightStatusBar = true
            }
            // The toolbar ask button's alpha follows the offset controller's alpha value.
            whenDuringOffset { alpha: Float ->
                requireView().findViewById<TextView>(R.id.toolBarAsk).alpha = alpha
            }
        }.setUp(scrollView)
    }

    private fun showRecentDraft(draft: QuestionDraft) {
        // The container is shown first, then RecentDraftManager adds the draft view into it.
        requireView().findViewById<CardView>(R.id.draftContainer).visibility = View.VISIBLE
        RecentDraftManager.getInstance().addRecentDraftView(requireActivity(), requireView().findViewById(R.id.draftContainer), draft)
    }

    private fun refreshGradeLevelText() {
        requireView().findViewById<TextView>(
                R.id.gradeLevel
        ).text = getContentGradeLevelFilterName()
    }

    private fun setLoadingVisible(visible: Boolean) {
        requireView().findViewById<HomeLoadingView>(R.id.loadingView).visibleIf(visible)
    }

    private fun updateStatusBarStyle() {
        if (isLightStatusBar) requireActivity().setLightStatusBar() else requireActivity().setDarkStatusBar()
    }

    /**
     * post queues the shimmer start on the loading view's message queue, so it runs after the
     * current pass rather than inside onViewCreated.
     */
    private fun postLoadingShimmer() {
        requireView().findViewById<HomeLoadingView>(R.id.loadingView).post { startLoadingShimmer() }
    }

    private fun startLoadingShimmer() {
        // Disabling the app bar keeps it inactive during loading; setupAppBarScroll sets isEnabled
        // back to true.
        requireView().findViewById<AppBarLayout>(R.id.appBar)?.isEnabled = false
        requireView().findViewById<HomeLoadingView>(R.id.loadingView)?.startShimmer()
    }

    private fun startAskingWithType(questionType: String) {
        AskTracker.getInstance().onClick("home_ask")
        QaTracker.trackAskButtonClick(screenName)
        AskRouter.startAskingQuestion(requireActivity(), questionType)
    }

    private fun goToInbox() = inboxHelper.goToInboxPage(requireActivity())

    /**
     * Returns null when there is no view, when no holder is currently bound at the header's
     * position, or when that holder is not a PromotionHeaderViewHolder; callers then skip the
     * media call.
     */
    private fun getPromotionHeaderViewHolder(): PromotionHeaderViewHolder? {
        return view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.findViewHolderForAdapterPosition(adapter.getPromotionHeaderSectionPos()) as? PromotionHeaderViewHolder
    }

    /**
     * Same lookup as above for the special offer section, so timer calls are skipped when that
     * holder is not bound.
     */
    private fun getSpecialOfferViewHolder(): SpecialOfferViewHolder? {
        return view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.findViewHolderForAdapterPosition(adapter.getSpecialOfferSectionPos()) as? SpecialOfferViewHolder
    }

    private fun setToolBarAskVisible(visible: Boolean) {
        requireView().findViewById<TextView>(R.id.toolBarAsk).visibleIf(visible)
    }

    /**
     * Pauses the promotion header's media player once the scroll view has scrolled past it,
     * and resumes it otherwise.
     */
    private fun updateMediaPlayerOnScroll() =
            getPromotionHeaderViewHolder()?.run {
                // With a header 600 px tall, scrollY 650 pauses the player and scrollY 400 resumes
                // it; this runs on every scroll change while resumed.
                if (view!!.findViewById<NestedScrollView>(R.id.scrollView).scrollY >
                        this.itemView.height) {
                    pauseMediaPlayer()
                } else {
                    resumeMediaPlayer()
                }
            }
    // endregion helper


    // region - observer
    private fun observeSetupComplete(sharedViewModel: MainViewModel) {
        // Each setup completion makes the view model refresh its layouts, even after a view has
        // been recreated.
        sharedViewModel.setupCompleteEvent.observe(this, Observer {
            viewModel.refreshLayouts()
        })
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so all of them are removed with the view and
     * added again in the next onViewCreated; most use it ?: return@Observer to ignore null
     * payloads.
     */
    private fun observeViewModel(viewModel: HomeViewModel) {
        viewModel.data.observe(viewLifecycleOwner, Observer { adapter.setData(it ?: return@Observer) })
        viewModel.toolBarShouldShowAskEvent.observe(viewLifecycleOwner, Observer { setToolBarAskVisible(it ?: return@Observer) })
        viewModel.askClickEvent.observe(viewLifecycleOwner, Observer {
            QaTracker.trackAskButtonClick(screenName)
            AskDrawerFragment().show(childFragmentManager, null)
        })
        viewModel.loadingEvent.observe(viewLifecycleOwner, Observer { setLoadingVisible(it ?: return@Observer) })
        // The three ask events differ only in the question type string passed to
        // startAskingWithType: "qa", "time_based" or "fellowship".
        viewModel.qbqaClickEvent.observe(viewLifecycleOwner, Observer { startAskingWithType("qa") })
        viewModel.tbqaClickEvent.observe(viewLifecycleOwner, Observer { startAskingWithType("time_based") })
        viewModel.fellowshipQaClickEvent.observe(viewLifecycleOwner, Observer { startAskingWithType("fellowship") })
        viewModel.coursePageClickEvent.observe(viewLifecycleOwner, Observer { this.navigateTo(BranchTarget.TargetPage.COURSE_DASHBOARD) })
        // run on the companion brings openQuizSimpleMainFragment into scope so it can be called on
        // the activity.
        viewModel.quizPageClickEvent.observe(viewLifecycleOwner, Observer { QuizSimpleMainFragment.run { requireActivity().openQuizSimpleMainFragment() } })
        viewModel.openBannerBrowserEvent.observe(viewLifecycleOwner, Observer { NavigationUtils.openBannerBrowserWithBanner(context, it) })
        viewModel.openPlanDrawerEvent.observe(viewLifecycleOwner, Observer { PackageInfoSheetActivity.start(requireActivity(), it) })
        viewModel.academyClickEvent.observe(viewLifecycleOwner, Observer { openAcademy(it ?: return@Observer) })
        viewModel.videoSeeMoreEvent.observe(viewLifecycleOwner, Observer { NavigationUtils.openInAppAcademyHome(requireContext()) })
        viewModel.quizClickEvent.observe(viewLifecycleOwner, Observer { openConceptQuiz(it ?: return@Observer) })
        viewModel.endorsedSessionClickEvent.observe(viewLifecycleOwner, Observer { openQuestionChatroom(it ?: return@Observer) })
        viewModel.tutorProfileClickEvent.observe(viewLifecycleOwner, Observer { openTutorProfile(it ?: return@Observer) })
        viewModel.tutorAskClickEvent.observe(viewLifecycleOwner, Observer { startAskingTutor(it ?: return@Observer) })
        viewModel.articleSeeAllEvent.observe(viewLifecycleOwner, Observer {
            val link = it ?: return@Observer
            // The pair's first and second values are passed to the in-app browser in that order.
            NavigationUtils.openInAppBrowserUrlLink(context, link.first, link.second)
        })
        viewModel.dordeMexClickEvent.observe(viewLifecycleOwner, Observer {
            startActivity(DordeMexRoomActivity::class.java)
        })

        // Navigation happens first, then the click is tracked.
        viewModel.liveSeeMoreEvent.observe(viewLifecycleOwner, Observer {
            this.navigateTo(BranchTarget.TargetPage.REGULAR_CLASS_DASHBOARD)
            HomeTracker.trackHomeSeeClassesClick()
        })
        viewModel.liveLessonClickEvent.observe(viewLifecycleOwner, Observer {
            LiveTopicMainActivity.startActivity(
                    requireActivity(),
                    it ?: return@Observer
            )
        })
        viewModel.regularClassClickEvent.observe(viewLifecycleOwner, Observer {
            LiveTopicMainActivity.startActivity(
                    requireActivity(),
                    it ?: return@Observer
            )
        })
        // Header changes drive toolbar visibility, grade filter visibility and the scroll-linked
        // colors through onHeaderUpdated.
        viewModel.headerUpdatedEvent.observe(viewLifecycleOwner, Observer {
            onHeaderUpdated(it ?: return@Observer)
        })
        viewModel.courseSeeMoreEvent.observe(viewLifecycleOwner, Observer {
            this.navigateTo(BranchTarget.TargetPage.COURSE_DASHBOARD)
            HomeTracker.trackHomeSeeCoursesClick()
        })
        viewModel.watchCourseIntroEvent.observe(viewLifecycleOwner, Observer {
            CourseIntroActivity.startActivity(requireActivity(), it ?: return@Observer)
        })
        viewModel.watchCourseEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().openCourseRoom(it ?: return@Observer)
        })
        viewModel.watchCourseByIdEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().openCourseRoom(it ?: return@Observer)
        })
        viewModel.watchCourseIntroByIdEvent.observe(viewLifecycleOwner, Observer {
            CourseIntroActivity.startActivity(requireActivity(), it ?: return@Observer)
        })
        viewModel.watchLiveByIdEvnet.observe(viewLifecycleOwner, Observer {
            LiveTopicMainActivity.startActivity(
                    requireActivity(),
                    it ?: return@Observer
            )
        })
        // Shown on the activity's fragment manager rather than childFragmentManager, so the dialog
        // is not tied to this fragment's child fragments.
        viewModel.specialOfferClickEvent.observe(viewLifecycleOwner, Observer {
            SpecialOfferDialogFragment.newInstance()
                    .show(requireActivity().supportFragmentManager, null)
            OnboardingTracker.trackHomeSpecialOfferClick()
        })
        viewModel.contactClickEvent.observe(viewLifecycleOwner, Observer {
            HomeTracker.trackHomeContactUsClick()
            NavigationUtils.openBrowserUrlLink(requireActivity(), WebLinks.linkContactUs)
        })
    }
    //endregion observer

    companion object {
        /**
         * Takes no arguments and puts nothing in the fragment's arguments.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
