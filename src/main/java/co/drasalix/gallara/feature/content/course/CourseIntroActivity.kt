/*
 * Shows a course's intro screen: a header video player for the trailer or lesson previews, two
 * tabs (overview and lessons) in a ViewPager2, and a bottom bar whose buttons depend on purchase,
 * trial, enrollment and bundle state. onCreate reads the course id from the intent, wires views
 * and observers, then asks CourseIntroViewModel to fetch; the observers then refresh the cover and
 * buttons or open other screens. Player callbacks from the base video activity enforce preview
 * ranges, save lesson progress and send analytics, sharing the videoArgs and promoteTracked state.
 * When opened with a bundle cart, the checkout bar gives way to a select toggle whose state is
 * returned as the activity result on back.
 */
package co.drasalix.gallara.feature.content.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.BrazeEvent as AnalyticsEvent
import bundle.ui.SelectablePlanInfo as BundleCartData
import co.drasalix.gallara.feature.bundle.BundleOptionsActivity
import co.drasalix.gallara.feature.instructorprofile.InstructorProfileActivity
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.drasalix.gallara.videoplayer.VideoPanelView
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.config.WebLinks
import app.course.CourseTracker as CourseEventTracker
import app.course.CourseIntroViewModel
import app.course.CoursePayWallDialog
import app.course.openCourseRoomFromIntro
import app.course2.CourseIntroLessonsFragment as CourseLessonsFragment
import app.course2.CourseIntroOverviewFragment as CourseOverviewFragment
import kotlinx.android.synthetic.main.activity_course_intro.*
import app.payment.plan.TrackingSource
import app.checkout.ui.ChoosePlansBottomSheet as CheckoutPlansDialog
import app.player.AbstractVideoActivity
import app.player.BaseVideoPlayer
import app.config2.AppPrefs
import app.camera.getScreenWidth
import app.landevan.LandeVanAnalytics as VideoUsage
import app.ui3.getColorExt
import app.ui3.getFormatDate
import app.ui3.getScreenHeightWithoutStatusbar
import app.ui3.getString
import app.ui3.getValidTop
import app.ui3.makeToast
import app.ui3.openBrowserUrlLink
import app.ui3.setImageSource
import app.ui3.setPictureSource
import app.ui3.setTabTextWithViewPager2
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showFirstCoursePurchaseDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup

class CourseIntroActivity: AbstractVideoActivity() {
    
    /**
     * Titles are looked up through getString when the enum constants are created, so they stay
     * fixed for the enum's lifetime; the order of the pages list below sets the tab order.
     */
    enum class PageType(private val title: String) {
        OVERVIEW_PAGE(getString(R.string.courseoptimization_coursesingle_about)),
        LESSONS_PAGE(getString(R.string.course_enrolled_tab1));

        fun getTitle() = title
    }

    /**
     * Picked by getCurrentButtonState and turned into visible views by showBottomButtonsFor;
     * HIDE_BUTTON shows nothing, and PURCHASE_BUTTON and CONTINUE_BUTTON share the same button
     * view.
     */
    enum class ButtonState {
        HIDE_BUTTON, PURCHASE_BUTTON, FREE_TRIAL_BUTTON, PURCHASE_TRIAL_BUTTON, BUNDLE_CART_BUTTON, PENDING_ENROLLED_BUTTON,CONTINUE_BUTTON
    }

    override val TAG: String = CourseIntroActivity::class.java.simpleName

    private val viewModel by lazy { ViewModelProvider(this).get(CourseIntroViewModel::class.java) }

    /**
     * Filled in by getIntentData; it stays -1 only when the intent has no extras, and becomes 0
     * when extras exist without the key.
     */
    private var courseId: Int = -1
    private val imageUrl by lazy { intent.extras?.getString(STRING_IMAGE_URL) }
    private val fromSource by lazy { intent.extras?.getString(COURSE_INTRO_FROM) ?: ENTER_FROM_NORMAL }
    private val bundleCart by lazy { intent.extras?.getParcelable<BundleCartData>(DATA_BUNDLE_CART) }
    /**
     * Drives the bottom bar, the overview fragment's checkout flag, the pager height and whether a
     * result is set on back.
     */
    private val hasBundleCart by lazy { bundleCart != null }
    /**
     * False when there are no extras or the key is missing.
     */
    private val hideCheckout by lazy { intent.extras?.getBoolean(BOOLEAN_HIDE_CHECKOUT) ?: false }

    /**
     * The video now loaded in the player; null until the first trailer or lesson plays, and its
     * lesson is null for the trailer.
     */
    private var videoArgs: VideoArgs? = null
    /**
     * Updated only in the tab listener; read when restoring scroll flags after full screen and
     * when sizing the pager.
     */
    private var isOverviewTab = true
    /**
     * Set in onActivityResult and consumed once in onResume, which Android calls after delivering
     * the result.
     */
    private var subscriptionUpdated = false
    /**
     * True from the first play event of a video until trackLessonEnd resets it; it makes the
     * promote-click event fire once per video and gates end tracking.
     */
    private var promoteTracked = false

    private val pages = listOf(PageType.OVERVIEW_PAGE, PageType.LESSONS_PAGE)

    override val vdoPanelView: VideoPanelView
        get() = vdoPanel

    override val videoContainerId: Int
        get() = R.id.videoFragmentContainer

    override val videoContainer: FrameLayout
        get() = videoFragmentContainer

    override val externalListener: BaseVideoPlayer.PlayerListener by lazy {
        object : BaseVideoPlayer.PlayerListener {
            override fun onInitSuccess(autoPlay: Boolean) {
                // Once the player reports it is ready, the current video, if any, is loaded at its
                // start second.
                currentVideo?.let { playerController.loadVideo(it.videoId, it.startSec) }
            }

            override fun onVideoEnded() {
                // Progress is saved before checkout is offered, since showCheckoutForPreview
                // pauses and rewinds the player.
                syncLessonProgress()
                showCheckoutForPreview()
            }

            override fun onProgress(progressMs: Int) {
                val lesson = videoArgs?.lesson ?: return
                val previewEndSeconds = lesson.previewEndSeconds ?: return
                val previewStartSeconds = lesson.previewStartSeconds ?: return
                // Integer division truncates, so with a preview end of 90 s a progress of 90999 ms
                // still counts as 90 s and stays inside; with start 30 and end 90, 95000 ms gives
                // 95 s and triggers checkout.
                val progressSeconds = progressMs / 1000

                // Leaving the preview range (unless no range is set) ends the preview
                if ((previewEndSeconds < progressSeconds || progressSeconds < previewStartSeconds) && !(previewStartSeconds == 0 && previewEndSeconds == 0)) {
                    showCheckoutForPreview()
                }
            }

            /**
             * The first play of each video records the promote click only for the trailer but
             * marks promoteTracked for lessons too; every later play event still logs a promote or
             * lesson play.
             */
            override fun onPlaybackStateChanged(isPlaying: Boolean) {
                if (isPlaying && !promoteTracked) {
                    if (videoArgs?.lesson == null) {
                        viewModel.course?.let { CourseEventTracker.trackCoursePromoteClick(it) }
                    }
                    promoteTracked = true
                }

                val course = viewModel.course ?: return
                if (isPlaying) {
                    val lesson = videoArgs?.lesson
                    if (lesson == null) {
                        CourseEventTracker.trackCoursePromotePlay(course, playerController.isAutoPlay())
                    } else {
                        CourseEventTracker.trackCourseLessonPlay(course, lesson, playerController.isAutoPlay(), playerController.isFirstPlay())
                    }
                }
            }
        }
    }

    /**
     * Playback starts at the lesson's preview start second, or 0 for the trailer.
     */
    class VideoArgs(
        videoId: String,
        videoSource: String,
        val lesson: Lesson? = null
    ) : AbstractVideoActivity.VideoData(videoId, videoSource, lesson?.previewStartSeconds
        ?: 0)

    /**
     * Inner class so it can read the activity's pages and intent-derived flags when ViewPager2
     * asks for fragments.
     */
    inner class PagerAdapter2(fm: FragmentManager, lifecycle: Lifecycle)
        : FragmentStateAdapter(fm, lifecycle) {

        private val dataList: List<PageType>
            get() = pages

        override fun getItemCount(): Int = dataList.count()

        override fun createFragment(position: Int): Fragment {
            return when (dataList[position]) {
                // The overview fragment is told to hide its checkout whenever the screen is in
                // bundle mode or checkout was hidden by the caller.
                PageType.OVERVIEW_PAGE -> CourseOverviewFragment.newInstance(hasBundleCart || hideCheckout)
                PageType.LESSONS_PAGE -> CourseLessonsFragment.newInstance(fromSource)
            }
        }
    }

    /**
     * The bottom bar depends on the current page, so it is recomputed on each page change;
     * registered in setupViewPager and removed in onDestroy.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            showBottomButtonsFor()
        }
    }

    override fun onStartSetup() {
        AnalyticsEvent(R.string.bz_screen_course_detail).property(R.string.bz_prop_course_id, courseId).track()
    }

    /**
     * The layout must be set before the synthetic view references are used, and the course id is
     * read from the intent before it is given to the view model and fetch starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_intro)
        getIntentData()

        setupObservers()
        bindViewListener()
        viewModel.courseId = courseId
        viewModel.fetch()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Back first leaves full screen, then closes an open material view; only a plain back saves
     * progress and sets the bundle result, which must happen before super finishes the activity.
     */
    override fun onBackPressed() {
        when {
            isFullScreen() && isPlayerInitialized() -> playerController.fullScreen(false)
            materialView.isShow() -> materialView.hide()
            else -> {
                syncLessonProgress()
                setResultForBundle()
                super.onBackPressed()
            }
        }
    }

    /**
     * Only results for request code 14 are handled here: an OK result carrying a Subscription
     * extra refreshes the sale item and queues the first-purchase dialog for onResume; any other
     * code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 14) {
            if (resultCode == Activity.RESULT_OK &&  data?.extras?.getParcelable<Subscription>("PARCELABLE_SUBSCRIPTION") != null) {
                viewModel.updateSaleItem()
                subscriptionUpdated = true
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Hides all surrounding chrome and the bottom bar, stops the app bar from collapsing, and
     * stretches both the app bar and the video container to fill the screen.
     */
    override fun onFullScreen() {
        topBar.visibility = View.GONE
        contentLayout.visibility = View.GONE
        hideBottomButtons()
        setAppBarScrollFlags(false)
        appBar.layoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT)
        (videoFragmentContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        videoFragmentContainer.requestLayout()
    }

    /**
     * Reverses onFullScreen; the scroll flags follow the current tab and the bottom bar is
     * recomputed from course state rather than restored.
     */
    override fun onNormalScreen() {
        topBar.visibility = View.VISIBLE
        contentLayout.visibility = View.VISIBLE
        showBottomButtonsFor()
        setAppBarScrollFlags(isOverviewTab)
        appBar.layoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT)
        (videoFragmentContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        videoFragmentContainer.requestLayout()
    }

    override fun onResume() {
        super.onResume()
        if (subscriptionUpdated) {
            showFirstCoursePurchaseDialog()
            subscriptionUpdated = false
        }
    }

    private fun getIntentData() {
        // With no extras the activity finishes and courseId keeps -1.
        val extras = intent.extras ?: return finish()
        courseId = extras.getInt(COURSE_ID)
    }

    private fun bindViewListener() {
        // The cover from the intent is shown at once, before the course is fetched.
        imageUrl?.let { cover.setImageSource(it, R.color.text40) }
        viewPager.setupViewPager()

        close.setOnClickListener { onBackPressed() }

        // Does nothing until the course has loaded.
        trailerPlay.setOnClickListener {
            viewModel.course?.let {
                playTrailer(it)
                viewModel.notifyLessonTabTrailerSelected.call()
            }
        }

        // Only in bundle mode: isSelected on selectButton means the user may toggle, isActivated
        // holds the current choice; a tap while toggling is not allowed shows the limit toast
        // instead.
        bundleCart?.let { cart ->
            findViewById<TextView>(R.id.bundleDiscount).visibleIfAndSetup(!cart.discountInfo.isNullOrEmpty()) {
                it.text = cart.discountInfo
            }
            setBundleSelected(cart.selected)
            selectButton.isSelected = cart.enableSelect
            selectButton.setOnClickListener {
                if (selectButton.isSelected) {
                    setBundleSelected(!selectButton.isActivated)
                } else {
                    makeToast(this, getString(R.string.contentpayment_limit_hint)).show()
                }
            }
        }

        // All three purchase-style buttons go through one view-model handler, which answers
        // through the observed events.
        listOf(preSaleButton, button, purchaseHalfButton).forEach {
            it.setOnClickListener { viewModel.onBottomButtonClick() }
        }

        // Both trial buttons log the click with the course, which may still be null, and open the
        // free-trial web link.
        listOf(freeTrialButton, freeTrialHalfButton).forEach {
            it.setOnClickListener {
                CourseEventTracker.trackCourseFreeTrialClickEvent(viewModel.course, "course_detail")
                openBrowserUrlLink(this, WebLinks.linkFreeTrial)
            }
        }
    }

    /**
     * isActivated is the stored selection that setResultForBundle later returns.
     */
    private fun setBundleSelected(isSelected: Boolean) {
        selectButton.isActivated = isSelected
        selectButton.text = if (isSelected) getString(R.string.contentpayment_bundle_selectedCta) else getString(R.string.contentpayment_bundle_selectCta)
    }

    /**
     * Both pages are kept alive and swiping is disabled, so pages change only through the tabs;
     * the tab listener keeps scroll flags, isOverviewTab and pager height in step with the tab.
     */
    private fun ViewPager2.setupViewPager() {
        val fadapter = PagerAdapter2(supportFragmentManager, lifecycle)
        this.adapter = fadapter
        this.offscreenPageLimit = 2
        this.isUserInputEnabled = false
        this.registerOnPageChangeCallback(pageChangeCallback)

        val titles = pages.map { it.getTitle() }
        setTabTextWithViewPager2(tabLayout, this, titles)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabType = tab?.position?.let { pages[it] } ?: return
                val isOverviewPage = when (tabType) {
                    PageType.OVERVIEW_PAGE -> true
                    PageType.LESSONS_PAGE -> false
                }
                setAppBarScrollFlags(isOverviewPage)
                isOverviewTab = isOverviewPage
                postLayoutHeight()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        postLayoutHeight()

        // Entering from ENTER_FROM_FREE opens on the lessons tab; setting currentItem fires the
        // page callback, whose button update returns early while no course is loaded.
        this.currentItem = if (fromSource == ENTER_FROM_FREE) {
            pages.indexOf(PageType.LESSONS_PAGE)
        } else {
            pages.indexOf(PageType.OVERVIEW_PAGE)
        }
    }

    /**
     * Each observer turns one view-model event into a UI update or a navigation; most skip null
     * payloads.
     */
    private fun setupObservers() = with(viewModel) {
        // Cover is reloaded at screen width, the information layout is shown only if the course
        // has a trailer video id, and the bottom bar is rebuilt.
        getCourseSuccessEvent.observe(this@CourseIntroActivity, Observer {
            it?.let { course ->
                cover.setPictureSource(course.picture, getScreenWidth(), 0, false)
                informationLayout.visibleIf(course.videoId != null)
                updatePurchaseButton(course)
            }
        })

        isDataFirstLoadedEvent.observe(this@CourseIntroActivity, Observer { isLoaded ->
            if (isLoaded == true) {
                viewModel.course?.let { CourseEventTracker.trackCourseDetailEnter(it) }
            }
        })

        // The launcher is passed on so the opened screen can return a result here.
        openCourseRoomEvent.observe(this@CourseIntroActivity, Observer {
            viewModel.course?.let { course ->
                this@CourseIntroActivity.openCourseRoomFromIntro(course, it, resultLauncher)
            }
        })

        // Opens the package sheet for the payload and logs a purchase click when the course is
        // loaded.
        buyCourseEvent.observe(this@CourseIntroActivity, Observer {
            it?.let { data ->
                PackageInfoSheetActivity.start(this@CourseIntroActivity, data, TrackingSource.Course, viewModel.courseId)
                viewModel.course?.let { course -> CourseEventTracker.trackCoursePurchaseClick(course) }
            }
        })

        showCoursePlansDialogEvent.observe(this@CourseIntroActivity, Observer {
            it?.let { id -> CheckoutPlansDialog.newInstanceByCheckoutCollectionId(id, TrackingSource.Course, viewModel.courseId).show(supportFragmentManager, null) }
        })

        isLoading.observe(this@CourseIntroActivity, Observer { isLoading ->
            loadingView.visibleIf(isLoading == true)
        })

        noInternetEvent.observe(this@CourseIntroActivity, Observer {
            // Retrying runs the same fetch as onCreate.
            this@CourseIntroActivity.showNoInternetDialog { viewModel.fetch() }
        })

        errorMsgEvent.observe(this@CourseIntroActivity, Observer {
            this@CourseIntroActivity.showErrorDialog(it)
        })

        changeViewPagerHeightEvent.observe(this@CourseIntroActivity, Observer {
            refreshPagerLayout()
        })

        // Opens another intro screen, always with the normal entry source.
        openCourseIntroEvent.observe(this@CourseIntroActivity, Observer {
            it?.let {
                CourseIntroActivity.startActivity(this@CourseIntroActivity, it, ENTER_FROM_NORMAL, resultLauncher)
            }
        })

        selectLessonEvent.observe(this@CourseIntroActivity, Observer {
            it?.let { lesson ->
                onLessonSelected(lesson)
            }
        })

        showMaterialEvent.observe(this@CourseIntroActivity, Observer {
            it?.let { showMaterial(it) }
        })

        selectTrailerEvent.observe(this@CourseIntroActivity, Observer {
            it?.let { course ->
                playTrailer(course)
            }
        })

        instructorClickEvent.observe(this@CourseIntroActivity, Observer {
            it?.let { id -> InstructorProfileActivity.startActivity(this@CourseIntroActivity, id, resultLauncher) }
        })

        showBundlePlanEvent.observe(this@CourseIntroActivity, Observer {
            it?.let { course -> BundleOptionsActivity.start(this@CourseIntroActivity, course) }
        })
    }

    private fun showMaterial(material: Material) {
        materialView.show(material)
    }

    // Stops a free lesson or trailer preview of an unpurchased course and offers checkout
    private fun showCheckoutForPreview() {
        val args = videoArgs ?: return
        if (isPlayerInitialized().not()) return

        if (args.lesson?.isFree != true && args.lesson != null) {
            return
        }

        val course = viewModel.course ?: return

        if (course.isCoursePurchased) {
            return
        }

        // Pauses and rewinds to the preview start in milliseconds, so a lesson starting at 30 s
        // seeks to 30000; full screen is left so the dialog is visible.
        playerController.pause()
        playerController.seekTo((args.lesson?.previewStartSeconds ?: 0) * 1000)
        if (isFullScreen()) {
            playerController.fullScreen(false)
        }

        val course2 = viewModel.course ?: return
        // Only a lesson with a checkout collection gets the paywall dialog; the trailer is just
        // paused and rewound.
        if (course2.checkoutCollection != null && args.lesson != null) {
            CoursePayWallDialog.newInstance(course2, args.lesson).show(supportFragmentManager, null)
        }
    }

    /**
     * Progress of the previous video is saved before videoArgs is replaced, otherwise it would be
     * recorded against the new one.
     */
    private fun playLesson(args: VideoArgs) {
        syncLessonProgress()
        videoArgs = args
        // A stored user id of -1 is sent as null; the course id falls back to the one from the
        // intent until the course has loaded.
        val uid = AppPrefs.UserPrefs.id.takeIf { it != -1 }
        val courseId = viewModel.course?.id ?: this.courseId
        val isCoursePurchased = viewModel.course?.isCoursePurchased
            ?: false
        val resourceId = videoArgs?.lesson?.id

        switchVideo(
            args,
            true,
            VideoUsage.VideoInfo(
                uid,
                VideoUsage.TargetType.COURSE,
                courseId,
                resourceId,
                isCoursePurchased,
                true
            )
        )

        // The information layout is hidden because the video area now takes its place.
        setVideoViewsVisible(true)
        informationLayout.visibility = View.GONE
    }

    /**
     * Skipped unless a play was tracked for the current video; trailers log only the end time, and
     * lessons log the share of their duration watched since the saved progress.
     */
    private fun trackLessonEnd() {
        if (promoteTracked.not()) return
        val course = viewModel.course ?: return
        val lesson = videoArgs?.lesson

        if (lesson == null) {
            CourseEventTracker.trackCoursePromoteEnd(course, playerController.currentTimeSeconds)
        } else {
            // A zero duration would divide by zero, so no event is sent; promoteTracked then stays
            // set.
            if (lesson.duration == 0L) return

            val startTimeSeconds = lesson.watchProgressDuration
            val endTimeSeconds = playerController.currentTimeSeconds
            // With saved progress 60 s, current time 150 s and duration 300, progress is 90 / 300
            // * 100 = 30.
            val progress = (endTimeSeconds - startTimeSeconds).toFloat() / lesson.duration * 100

            CourseEventTracker.trackCourseLessonEnd(course, lesson, playerController.isAutoPlay(), startTimeSeconds, endTimeSeconds, progress)
        }
        promoteTracked = false
    }

    /**
     * Saves the playback position for lessons only, then closes tracking; called on video end,
     * before switching videos and on back.
     */
    private fun syncLessonProgress() {
        videoArgs?.let { args ->
            args.lesson?.let {
                viewModel.syncPreviewLessonProgress(it, playerController.currentTimeSeconds)
            }
        }
        trackLessonEnd()
    }

    private fun onLessonSelected(lesson: Lesson) {
        // Lessons without a video source cannot be played and are ignored.
        if (lesson.videoSource == null) return
        playLesson(VideoArgs(lesson.videoId, lesson.videoSource!!, lesson))
    }

    private fun playTrailer(course: Course) {
        // A trailer needs both id and source; the view model is told before playback switches.
        if (course.videoId != null && course.videoSource != null) {
            viewModel.notifyLessonTabTrailerSelected.call()
            playLesson(VideoArgs(course.videoId!!, course.videoSource!!, null))
        }
    }

    /**
     * Does nothing until the course has loaded; every bar view is hidden first, so each state
     * shows only its own views and HIDE_BUTTON leaves all hidden.
     */
    private fun showBottomButtonsFor() {
        val course = viewModel.course ?: return
        hideBottomButtons()
        val currentButtonState = getCurrentButtonState(course)

        when (currentButtonState) {
            ButtonState.PENDING_ENROLLED_BUTTON -> {

                listOf<View>(bottomGradient, preSaleButton).forEach {
                    it.visibility = View.VISIBLE
                }
            }
            ButtonState.PURCHASE_TRIAL_BUTTON -> {
                listOf(purchaseTrialSection, bottomGradient).forEach {
                    it.visibility = View.VISIBLE
                }
            }
            ButtonState.PURCHASE_BUTTON, ButtonState.CONTINUE_BUTTON -> {
                listOf(button, bottomGradient).forEach {
                    it.visibility = View.VISIBLE
                }
            }
            ButtonState.FREE_TRIAL_BUTTON -> {
                listOf(freeTrialButton, bottomGradient).forEach {
                    it.visibility = View.VISIBLE
                }
            }
            ButtonState.BUNDLE_CART_BUTTON -> {
                bundleBottomHint.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun hideBottomButtons() {
        listOf(button, freeTrialButton, purchaseTrialSection, bottomGradient, bundleBottomHint, preSaleButton).forEach {
            it.visibility = View.GONE
        }
    }

    /**
     * Precedence runs top down: bundle mode wins, then the lessons tab, hideCheckout and the
     * purchase check hide the bar. For example, a purchased course gives CONTINUE_BUTTON even
     * while enrollment is pending, and an unpurchased course with a checkout collection gives
     * PURCHASE_TRIAL_BUTTON when a free trial exists, otherwise PURCHASE_BUTTON.
     */
    private fun getCurrentButtonState(course: Course): ButtonState {
        val shouldShowPurchaseButton = fun(): Boolean {
            return course.checkoutCollection != null || course.isCoursePurchased || AppPrefs.hasFreeTrial
        }

        val isEnrollPending = viewModel.course?.enrollStatus == "enroll_pending"

        // The result depends on the page shown, so callers must recompute it after page changes.
        val currentTab = pages[viewPager.currentItem]
        val isOverviewPage = currentTab == PageType.OVERVIEW_PAGE

        return when {
            hasBundleCart -> {
                when {
                    // In bundle mode the hint shows if the user may toggle or the course is
                    // already selected; with both false nothing shows.
                    bundleCart?.enableSelect == true -> ButtonState.BUNDLE_CART_BUTTON
                    bundleCart?.selected == true -> ButtonState.BUNDLE_CART_BUTTON
                    else -> ButtonState.HIDE_BUTTON
                }
            }
            !isOverviewPage -> ButtonState.HIDE_BUTTON
            hideCheckout -> ButtonState.HIDE_BUTTON
            !shouldShowPurchaseButton() -> ButtonState.HIDE_BUTTON
            else -> {
                when {
                    course.isCoursePurchased -> ButtonState.CONTINUE_BUTTON
                    isEnrollPending -> ButtonState.PENDING_ENROLLED_BUTTON
                    course.checkoutCollection == null && AppPrefs.hasFreeTrial -> ButtonState.FREE_TRIAL_BUTTON
                    course.checkoutCollection != null && !course.isCoursePurchased -> {
                        if (AppPrefs.hasFreeTrial) ButtonState.PURCHASE_TRIAL_BUTTON else ButtonState.PURCHASE_BUTTON
                    }
                    else -> ButtonState.HIDE_BUTTON
                }
            }
        }
    }

    /**
     * Sets texts and styling for the current state, then shows the matching views; texts are only
     * set for the state that holds when this runs.
     */
    private fun updatePurchaseButton(course: Course) {

        when (getCurrentButtonState(course)) {

            ButtonState.PENDING_ENROLLED_BUTTON -> {
                // Missing enrollStartAt gives an empty date in the release-date text.
                val enrollStartAt = viewModel.course?.enrollStartAt?.let {
                    getFormatDate(it)
                } ?: ""
                preSaleButton.setBackgroundResource(R.drawable.bg_text40_radius_8dp)
                preSaleButton.isEnabled = false
                preSalePrice.text = getString(R.string.content_preodered_button)
                preSaleTime.text =
                        getString(
                        R.string.courseoptimization_releaseDate,
                        enrollStartAt
                )
                preSaleTime.setTextColor(getColorExt(R.color.white))
            }

            ButtonState.PURCHASE_TRIAL_BUTTON -> {
                purchaseHalfButton.text = getPurchaseButtonText(course)
            }
            ButtonState.PURCHASE_BUTTON -> {
                button.text = getPurchaseButtonText(course)
            }
            ButtonState.CONTINUE_BUTTON -> {
                button.text = getString(R.string.courseoptimization_coursesingle_paid)
            }
            else -> {}
        }
        showBottomButtonsFor()
    }

    /**
     * A null isOnlySingleCheckoutCollection counts as single; only an explicit false or more
     * collections switch to the see-price label.
     */
    private fun getPurchaseButtonText(course: Course): String {
        val isMoreCollections = course.isOnlySingleCheckoutCollection == false ||
                course.checkoutCollection?.hasMoreCollections == true
        return if (isMoreCollections) {
            getString(R.string.rcoptimization_classdetail_seepriceCta)
        }  else {
            getString(R.string.no_quota_dialog_btn_positive)
        }
    }

    private fun refreshPagerLayout() {
        viewPager.requestLayout()
    }

    /**
     * True lets the header scroll and collapse, as on the overview tab; false pins it. The params
     * are set again so the change takes effect.
     */
    private val setAppBarScrollFlags = { flags: Boolean ->
        val params = collapsing.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = if (flags) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        collapsing.layoutParams = params
    }

    // Fits the pager into the screen below the visible header
    private fun postLayoutHeight() {
        // Posted so measured positions are valid; for example a 2000 px screen with the header top
        // at 600 and a 100 px bundle hint gives a 1300 px pager.
        viewPager.post {
            val viewPagerHeight = if (isOverviewTab) {
                val appBarHeight = appBar.getValidTop(R.id.rootView)
                getScreenHeightWithoutStatusbar() - appBarHeight
            } else {
                val tabLayoutHeight = contentLayout.getValidTop(R.id.rootView)
                getScreenHeightWithoutStatusbar() - tabLayoutHeight
            }
            // The hint's height is subtracted only in bundle mode, where that hint is the bar
            // shown.
            val bottomHintHeight = if (hasBundleCart) bundleBottomHint.measuredHeight else 0
            viewPager.layoutParams.height = viewPagerHeight - bottomHintHeight
            viewPager.requestLayout()
        }
    }

    /**
     * Only in bundle mode: returns the course id and the selection state read from
     * selectButton.isActivated.
     */
    private fun setResultForBundle() {
        if (!hasBundleCart) return
        val intent = Intent().apply {
            putExtra(CONTENT_ID, courseId)
            putExtra(BOOLEAN_SELECTED, selectButton.isActivated)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    private fun setVideoViewsVisible(isVisible: Boolean) {
        listOf(videoLayout, videoBackground).forEach {
            it.visibleIf(isVisible)
        }
    }

    companion object {

        const val ENTER_FROM_NORMAL = "ENTER_FROM_NORMAL"
        /**
         * Opens the intro on the lessons tab and is passed to the lessons fragment.
         */
        const val ENTER_FROM_FREE = "ENTER_FROM_FREE"

        fun startActivity(activity: Activity, course: Course, from: String = ENTER_FROM_NORMAL, resultLauncher: ActivityResultLauncher<Intent>? = null) {
            startActivity(activity, course.id, course.picture.originalUrl, from, resultLauncher)
        }

        /**
         * Going through the launcher lets the caller receive this screen's result; without one a
         * plain start is used.
         */
        fun startActivity(activity: Activity, courseId: Int, imageUrl: String? = null, from: String = ENTER_FROM_NORMAL, resultLauncher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(activity, CourseIntroActivity::class.java).apply {
                putExtra(COURSE_ID, courseId)
                putExtra(STRING_IMAGE_URL, imageUrl)
                putExtra(COURSE_INTRO_FROM, from)
            }
            resultLauncher?.launch(intent) ?: activity.startActivity(intent)
        }

        /**
         * No entry source is written, so this screen treats the launch as ENTER_FROM_NORMAL.
         */
        fun startActivityFromBundle(activity: Activity, course: Course, bundleCart: BundleCartData? = null, hideCheckout: Boolean? = null, resultLauncher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(activity, CourseIntroActivity::class.java).apply {
                putExtra(COURSE_ID, course.id)
                putExtra(STRING_IMAGE_URL, course.picture.originalUrl)
                putExtra(DATA_BUNDLE_CART, bundleCart)
                putExtra(BOOLEAN_HIDE_CHECKOUT, hideCheckout)
            }
            resultLauncher?.launch(intent) ?: activity.startActivity(intent)
        }

        private const val COURSE_ID = "COURSE_ID"
        private const val STRING_IMAGE_URL = "STRING_IMAGE_URL"
        private const val CONTENT_ID = "CONTENT_ID"
        private const val BOOLEAN_SELECTED = "BOOLEAN_SELECTED"
        private const val COURSE_INTRO_FROM = "COURSE_INTRO_FROM"
        private const val DATA_BUNDLE_CART = "DATA_BUNDLE_CART"
        private const val BOOLEAN_HIDE_CHECKOUT = "BOOLEAN_HIDE_CHECKOUT"
    }
}
