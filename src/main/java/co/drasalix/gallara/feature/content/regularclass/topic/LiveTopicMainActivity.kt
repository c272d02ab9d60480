/*
 * Shows a live topic's detail screen: a collapsible header that shows either a lesson info panel,
 * a video player or an error panel, a tabbed pager of topic sections, a chat room, a material
 * viewer and bottom purchase or bundle buttons. onCreate reads the intent extras, wires the views,
 * subscribes to the view model's events and asks it to fetch. From then on the view model drives
 * the screen through those events: topic data rebuilds the tabs and buttons, and lesson events
 * switch the header between info, video and error. tabPages is the shared page order read by the
 * pager adapter, the tab titles, the button logic and tracking, so it is rebuilt before the
 * adapter is notified. videoPlaying links the player callbacks to the leave handling, so the stop
 * event and end tracking are sent once per play session.
 */
package co.drasalix.gallara.feature.content.regularclass.topic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import analytics.BrazeEvent
import analytics.TrackerFactory
import bundle.ui.SelectablePlanInfo
import co.drasalix.gallara.baseui.view.ClickableMotionLayout
import co.drasalix.gallara.feature.bundle.BundleOptionsActivity
import co.drasalix.gallara.feature.instructorprofile.InstructorProfileActivity
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.drasalix.gallara.videoplayer.VideoPanelView
import co.drasalix.gallara.view.RatioImageView
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.live.LiveChatPubnubMessage
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopicData
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.hdodenhof.circleimageview.CircleImageView
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.camera.getScreenWidth
import app.ui2.getColor
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.landevan.LandeVanAnalytics.TargetType
import app.landevan.LandeVanAnalytics.VideoInfo
import app.config.WebLinks
import app.livechat.LivePayWallDialogFragment
import app.livechat.TopicInfoFragment
import app.livechat.TopicMaterialsFragment
import pager.AutoHeightFragmentAdapter as AutoHeightFragmentStateAdapter
import app.payment.plan.TrackingSource as PlanSource
import app.checkout.ui.ChoosePlansBottomSheet
import app.config2.AppPrefs
import rating.RegularClassRatingDialog
import res.R
import app.liveclass.ui.RegularClassTracker
import app.ui3.appCxt
import app.ui3.getColorExt
import app.ui3.getFormatDate
import app.ui3.getLiveLessonDisplayTime
import app.ui3.getScreenHeightWithoutStatusbar
import app.ui3.getString
import app.ui3.getValidTop
import app.ui3.makeToast
import app.ui3.openBrowserUrlLink
import app.ui3.openInAppBrowserUrlLink
import app.ui3.setImageSource
import app.ui3.setPictureSource
import app.ui3.setTabTextWithViewPager2
import co.drasalix.gallara.util.showErrorDialog
import app.ui3.showFamilyFriendlyDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.player.AbstractVideoActivity
import app.player.BaseVideoPlayer
import architecture.ViewModelFactory

/**
 * Supplies the base video activity with its container, panel, tag and player listener through the
 * overridden properties. It also handles the broadcasts registered in onCreateSetup and the base
 * class's full-screen hooks.
 */
class LiveTopicMainActivity : AbstractVideoActivity() {

    companion object {

        /**
         * Overload that takes the topic id, lesson id and cover picture from the lesson and starts
         * the screen without a result launcher.
         */
        fun startActivity(
            activity: Activity,
            liveLesson: LiveLesson
        ) {
            startActivity(activity, liveLesson.topicId, liveLesson.id, liveLesson.picUrl)
        }

        /**
         * Builds the intent and starts it through the launcher when one is given, so the caller
         * receives the result set by setBundleCartResult. Otherwise the screen is started
         * directly. When no lesson id is passed, readIntentExtras ends up with 0 for it.
         */
        fun startActivity(
            activity: Activity,
            topicId: Int,
            lessonId: Int? = null,
            coverPicture: String? = null,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            Intent(activity, LiveTopicMainActivity::class.java).apply {
                putExtra(EXTRA_LIVE_LESSON_ID, lessonId)
                putExtra(EXTRA_LIVE_TOPIC_ID, topicId)
                putExtra(EXTRA_LIVE_COVER_PICTURE, coverPicture)
                if (launcher == null) {
                    activity.startActivity(this)
                } else {
                    launcher.launch(this)
                }
            }
        }

        /**
         * These keys are shared by the intent builder and readIntentExtras. The whole extras
         * bundle is also forwarded to each tab fragment in createFragment.
         */
        private const val EXTRA_LIVE_LESSON_ID = "LIVE_LESSON_ID"
        private const val EXTRA_LIVE_TOPIC_ID = "LIVE_TOPIC_ID"
        private const val EXTRA_LIVE_COVER_PICTURE = "LIVE_COVER_PICTURE"
        private const val EXTRA_BUNDLE_CART = "DATA_BUNDLE_CART"
        private const val EXTRA_HIDE_CHECKOUT = "BOOLEAN_HIDE_CHECKOUT"
    }

    private val tag = LiveTopicMainActivity::class.java.simpleName
    /**
     * The view model factory reads this when viewModel is first touched, so it must be set by
     * readIntentExtras before observeViewModel runs.
     */
    internal var liveTopicId: Int = 0
    private var liveLessonId: Int = 0
    private var coverPicture: String? = null
    /**
     * Holds the pending delayed fetch, so a newer refresh broadcast can cancel an older one that
     * has not yet run.
     */
    private var refreshJob: Job? = null
    /**
     * Kept so the previous mediator can be detached before setupTabs attaches a new one for the
     * rebuilt page list.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Set true on the first playing callback and cleared by onVideoLeave. While it is false, pause
     * callbacks send no watch event and leaving sends nothing.
     */
    internal var videoPlaying = false
    /**
     * Lazy so that the factory sees liveTopicId only after readIntentExtras has set it.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this, ViewModelFactory {
                LiveTopicMainViewModel(application, liveTopicId)
            }
        ).get(LiveTopicMainViewModel::class.java)
    }
    /**
     * These values are sent as the video state on the quit event. videoState moves to ongoing on
     * the first successful playVideo and never returns to pending.
     */
    private val ongoingState = "ongoing"
    private val pendingState = "pending"
    private var videoState = pendingState

    /**
     * Titles are resolved once, when the enum is first initialised. Declaration order is not the
     * tab order; setupTabs decides that, and it puts MATERIALS_PAGE last.
     */
    enum class LiveTopicPage(private val title: String) {

        TOPIC_PAGE(getString(R.string.live_topic_tab0)),
        SCHEDULE_LESSONS_PAGE(getString(R.string.live_topic_tab1)),
        MATERIALS_PAGE(getString(R.string.rcoptimization_classdetail_materials)),
        FREE_LESSONS_PAGE(getString(R.string.live_topic_tab2)),
        PAST_LESSONS_PAGE(getString(R.string.live_topic_tab3));

        fun getTitle() = title
    }

    /**
     * getButtonState chooses one of these. Every value except HIDE_BUTTON maps to a set of views
     * that updateBottomButtons shows.
     */
    enum class ButtonState {
        HIDE_BUTTON,
        PURCHASE_BUTTON,
        FREE_TRIAL_BUTTON,
        PURCHASE_TRIAL_BUTTON,
        BUNDLE_CART_BUTTON,
        PENDING_ENROLLED_BUTTON
    }

    /**
     * Current tab order. The adapter's getDataList returns this same list, so clearing and
     * refilling it and then calling notifyDataSetChanged keeps the pager, the tabs and the index
     * lookups in step.
     */
    private val tabPages = mutableListOf<LiveTopicPage>()

    /**
     * Maps a tab index to the nestedScroll Y offset saved for that tab. The saved offset is
     * reapplied when the adapter reports a measured height.
     */
    private val scrollPositions = hashMapOf<Int, Int>()

    /**
     * When this extra is present the screen runs in bundle-selection mode. It shows the bundle
     * hint instead of checkout buttons and returns the selection to the caller on back.
     */
    private val bundleCart by lazy { intent.extras?.getParcelable<SelectablePlanInfo>(EXTRA_BUNDLE_CART) }

    private val hasBundleCart by lazy { bundleCart != null }

    /**
     * Falls back to false when the intent has no extras.
     */
    private val hideCheckout by lazy { intent.extras?.getBoolean(EXTRA_HIDE_CHECKOUT) ?: false }

    /**
     * Returned through externalListener, so the base player reports its callbacks here.
     */
    private val playerListener by lazy {
        object : BaseVideoPlayer.PlayerListener {

            /**
             * Loading currentVideo once the player is ready lets a video chosen before
             * initialisation still start at its saved second.
             */
            override fun onInitSuccess(isRestore: Boolean) {
                playerController.hideSdkPlayerControls()
                currentVideo?.let { playerController.loadVideo(it.videoId, it.startSec) }
            }

            /**
             * Each transition to playing is tracked. The watch event is sent only after a play
             * session has begun, so a pause reported before any play is ignored. Once playing has
             * set videoPlaying, the same call also sends the "play" event.
             */
            override fun onPlaybackStateChanged(isPlaying: Boolean) {
                viewModel.onVideoPlaybackStateChanged(isPlaying)
                val lesson = viewModel.currentSelectedLesson ?: return
                if (isPlaying) {
                    trackLessonPlay(lesson)
                    videoPlaying = true
                }
                if (videoPlaying) viewModel.saveFreeDailyWatchEvent(
                    lesson,
                    if (isPlaying) "play" else "pause",
                    playerController
                )
            }

            override fun onError() {
                viewModel.stopCalculateConsumeTimes()
            }

            /**
             * The reported value is divided by 1000 before it goes to the view model. For example,
             * 65400 becomes 65 by integer division. The flag passed is true while the material
             * view is hidden.
             */
            override fun onProgress(second: Int) {
                viewModel.onVideoProgressChanged(second / 1000, !findViewById<TopicMaterialView>(R.id.materialView).isShow())
            }

            /**
             * Runs the leave flow with isEnded set, then rewinds to 0 so the next play starts from
             * the beginning.
             */
            override fun onVideoEnded() {
                viewModel.currentSelectedLesson?.run { onVideoLeave(this, isEnded = true) }
                playerController.seekTo(0)
            }
        }
    }

    private val isSubscribed: Boolean
        get() = viewModel.isSubscribed()

    /**
     * These overrides point the base video activity at this layout's container and panel views.
     */
    override val videoContainerId get() = R.id.videoFragmentContainer

    override val videoContainer get() = findViewById<FrameLayout>(R.id.videoFragmentContainer)

    override val vdoPanelView get() = findViewById<VideoPanelView>(R.id.vdoPanel)

    override val TAG get() = tag

    override val externalListener: BaseVideoPlayer.PlayerListener get() = playerListener

    /**
     * The order matters. Extras are read before viewModel is first created in observeViewModel,
     * and observers exist before fetch can emit. The view model joins the lifecycle only after the
     * first fetch has been requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_topic_main)

        readIntentExtras()

        setupViews()

        observeViewModel(viewModel)

        viewModel.fetch(liveLessonId)
        lifecycle.addObserver(viewModel)

        // The class id sent here is the lesson id from the intent, or 0 when none was passed.
        BrazeEvent(R.string.bz_event_clicked_regular_class)
            .property(R.string.bz_prop_class_id, liveLessonId.toString())
            .track()
    }

    /**
     * Sends the detail-screen view event with the topic id each time the base class calls this
     * hook.
     */
    override fun onStartSetup() {
        BrazeEvent(R.string.bz_screen_regular_class_detail)
            .property(R.string.bz_prop_live_topic_id, liveTopicId)
            .track()
    }

    /**
     * Registers the three actions handled in onBroadcastReceived.
     */
    override fun onCreateSetup() {
        super.onCreateSetup()

        registerBroadcastReceiver("LIVE_CHAT_MESSAGE")
        registerBroadcastReceiver("REFRESH_LIVE_LIST")
        registerBroadcastReceiver("LIVE_CHAT_BANNED_STATUS_CHANGED")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request 14 triggers a refetch, with no lesson id. Every
        // other request is passed to the base activity.
        if (requestCode == 14) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.fetch()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back is consumed in priority order: leave full screen, let the chat room handle it, close
     * the material view. Only when none of these applies does the screen log the quit event, run
     * the leave flow and finish.
     */
    override fun onBackPressed() {
        if (isFullScreen() && isPlayerInitialized()) {
            playerController.fullScreen(false)
        } else if (findViewById<LiveChatRoomView>(R.id.liveChatRoom).isShow) {
            findViewById<LiveChatRoomView>(R.id.liveChatRoom).onActivityBackPressed()
        } else if (findViewById<TopicMaterialView>(R.id.materialView).isShow()) {
            findViewById<TopicMaterialView>(R.id.materialView).hide()
        } else {
            BrazeEvent(R.string.bz_event_quit_live_topic)
                .property(R.string.bz_prop_live_topic_id, liveTopicId.toString())
                .property(R.string.bz_prop_video_state, videoState)
                .track()
            viewModel.currentSelectedLesson?.run { onVideoLeave(this) }
            // The bundle result must be set before super.onBackPressed finishes the activity,
            // otherwise the caller would not receive it.
            setBundleCartResult()
            super.onBackPressed()
        }
    }

    override fun onPause() {
        // Pausing before super lets the player stop while the activity is still resumed.
        pauseVideoIfPlaying()
        super.onPause()
    }

    override fun onDestroy() {
        // The chat room is told before super tears the activity down.
        findViewById<LiveChatRoomView>(R.id.liveChatRoom).onActivityDestroy()
        super.onDestroy()
    }

    /**
     * Refresh requests are debounced. A chat message is dropped unless it has both a channel name
     * and a message. The banned status change passes an empty unban time when the extra is absent.
     */
    override fun onBroadcastReceived(context: Context, intent: Intent) {
        when (intent?.action) {
            "REFRESH_LIVE_LIST" -> {
                refreshLiveLessons()
            }

            "LIVE_CHAT_MESSAGE" -> {
                val channelName = intent.getStringExtra("BUNDLE_CHANNEL_NAME")
                    ?: return
                val message =
                    intent.getParcelableExtra<LiveChatPubnubMessage>("BUNDLE_PUBNUB_MESSAGE")
                        ?: return
                findViewById<LiveChatRoomView>(R.id.liveChatRoom).receivePubnubMessage(
                    channelName,
                    message
                )
            }
            "LIVE_CHAT_BANNED_STATUS_CHANGED" -> {
                val isBanned = intent.getBooleanExtra("BOOLEAN_LIVE_CHAT_IS_BANNED", false)
                val unbanTime = intent.getStringExtra("LIVE_CHAT_UNBANNED_TIMESTAMP") ?: ""
                findViewById<LiveChatRoomView>(R.id.liveChatRoom).onBannedStatusChanged(
                    isBanned,
                    unbanTime
                )
            }
        }
    }

    private fun pauseVideoIfPlaying() {
        if (isPlayerInitialized() && playerController.isPlaying) {
            playerController.pause()
        }
    }

    /**
     * Debounces refresh broadcasts. Any pending fetch is cancelled and a new one runs after 200
     * ms, so three broadcasts within 200 ms produce a single fetch. The job lives in
     * lifecycleScope and is cancelled with the activity.
     */
    private fun refreshLiveLessons() {
        refreshJob?.run {
            if (isActive) cancel()
        }
        refreshJob = lifecycleScope.launch {
            delay(200)
            viewModel.fetch()
        }
    }

    /**
     * Records the new offset under the current tab right after scrolling, so a later remeasure
     * restores this position.
     */
    private fun scrollToPosition(position: Int) {
        findViewById<NestedScrollView>(R.id.nestedScroll).scrollTo(0, position)
        saveScrollPosition()
    }

    /**
     * The offset is saved before measuring, so onHeightMeasuredEvent can scroll back to where the
     * user was.
     */
    private fun refreshPagerHeight() {
        saveScrollPosition()
        val adapter = findViewById<ViewPager2>(R.id.viewpager).adapter as ViewPagerAdapter
        adapter.measureHeight()
    }

    /**
     * Posted so the pager's position in the layout is known. The minimum height is the screen
     * height without the status bar, minus the pager's offset from rootView, minus the bundle hint
     * when present. For example, 2000 − 600 − 150 gives 1250, so even a short tab fills the screen
     * below the header.
     */
    private fun updatePagerHeight(viewPager: ViewPager2) {
        viewPager.post {
            val toolBarHeight = viewPager.getValidTop(R.id.rootView)
            val adapter = viewPager.adapter as ViewPagerAdapter
            adapter.minHeight = (
                getScreenHeightWithoutStatusbar() - toolBarHeight -
                    (if (hasBundleCart) findViewById<View>(R.id.bundleBottomHint).measuredHeight else 0)
            )
            adapter.measureHeight()
        }
    }

    /**
     * Posted so the index is set after the adapter has processed the data change. If the page is
     * not in tabPages, indexOf returns -1, which ViewPager2 clamps to the first tab.
     */
    private fun selectPageWhenReady(viewPager: ViewPager2, page: LiveTopicPage) {
        findViewById<ViewPager2>(R.id.viewpager)?.post {
            viewPager.currentItem = tabPages.indexOf(page)
        }
    }

    /**
     * Remembers the page shown before the rebuild, or uses getDefaultPage on the first load when
     * the list is still empty. It then rebuilds the list and reselects that page. For example, a
     * non-semester topic with free lessons and materials gets TOPIC, SCHEDULE, FREE, PAST,
     * MATERIALS. A semester topic with neither gets only TOPIC, SCHEDULE.
     */
    private fun setupTabs(viewPager: ViewPager2, data: LiveTopicData) {
        val lastPage = tabPages.getOrElse(viewPager.currentItem) { getDefaultPage() }

        tabPages.clear()
        tabPages.add(LiveTopicPage.TOPIC_PAGE)
        tabPages.add(LiveTopicPage.SCHEDULE_LESSONS_PAGE)
        if (data.freeLessons.isNotEmpty()) tabPages.add(LiveTopicPage.FREE_LESSONS_PAGE)
        if (!data.liveTopic.isSemester) tabPages.add(LiveTopicPage.PAST_LESSONS_PAGE)
        if (data.liveMaterials.isNotEmpty()) tabPages.add(LiveTopicPage.MATERIALS_PAGE)
        // The old mediator is detached first so it stops syncing the tab layout with the pager
        // before the new titles are attached.
        tabMediator?.detach()
        tabMediator =
            setTabTextWithViewPager2(
                findViewById<TabLayout>(R.id.tab), findViewById<ViewPager2>(R.id.viewpager),
                tabPages.map { it.getTitle() })
        (viewPager.adapter as ViewPagerAdapter).notifyDataSetChanged()

        selectPageWhenReady(viewPager, lastPage)
    }

    /**
     * Sets the cover at screen width, rebuilds the tabs, recomputes the pager height, then
     * refreshes the checkout button texts and visibility.
     */
    private fun bindTopicData(data: LiveTopicData) {
        findViewById<RatioImageView>(R.id.cover).setPictureSource(
            data.liveTopic.picture,
            getScreenWidth(),
            0,
            false
        )
        setupTabs(findViewById<ViewPager2>(R.id.viewpager), data)
        updatePagerHeight(findViewById<ViewPager2>(R.id.viewpager))

        updateCheckoutButton()
    }

    private fun setupPager(viewPager: ViewPager2) {
        // When a page's height is measured, the saved offset for that index is reapplied and the
        // pager is shown again. onTabSelected hides the pager so the user never sees the previous
        // tab's scroll position.
        viewPager.adapter = ViewPagerAdapter(viewPager, supportFragmentManager, lifecycle).apply {
            onHeightMeasuredEvent = {
                scrollPositions[it]?.run { scrollToPosition(this) }
                findViewById<ViewPager2>(R.id.viewpager).visibility = View.VISIBLE
            }
        }

        // Five is the largest number of pages setupTabs can add, so every tab's fragment stays
        // alive once created.
        viewPager.offscreenPageLimit = 5
        // Swiping is disabled, so pages change only through the tabs or through
        // selectPageWhenReady.
        viewPager.isUserInputEnabled = false
        findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Saves the outgoing tab's offset before the pager switches pages.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                saveScrollPosition()
            }

            // Hides the pager until onHeightMeasuredEvent shows it. A tab visited for the first
            // time is seeded with 0 so it opens at the top. The bottom buttons are recomputed
            // because they depend on the current page.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                findViewById<ViewPager2>(R.id.viewpager).visibility = View.INVISIBLE
                val index = tab?.position ?: return
                if (scrollPositions[index] == null) {
                    scrollPositions[index] = 0
                }
                updateBottomButtons()
            }
        })
    }

    /**
     * Stores the current nestedScroll Y under the adapter's current index. The scroll view is
     * shared by all tabs, so each tab's offset has to be captured before a switch.
     */
    private fun saveScrollPosition() {
        val index = (findViewById<ViewPager2>(R.id.viewpager).adapter as ViewPagerAdapter)
            .currentItem
        val scrollY = findViewById<NestedScrollView>(R.id.nestedScroll).scrollY
        scrollPositions[index] = scrollY
    }

    /**
     * Opens the paywall dialog with the topic id and the view model's current checkout collection,
     * which may be null.
     */
    private fun showCheckoutDialog() {
        LivePayWallDialogFragment.newInstance(liveTopicId, viewModel.checkoutCollection)
            .show(supportFragmentManager, null)
    }

    /**
     * Enables or disables the scroll-driven header transitions; the header is expanded when they are disabled.
     */
    private fun setMotionExpanded(enabled: Boolean) {
        // The header is moved to the expanded state before its transitions are switched off, so it
        // stays fully expanded instead of stopping part way.
        if (!enabled) {
            findViewById<ClickableMotionLayout>(R.id.motionLayout).transitionToState(R.id.expanded)
        }
        findViewById<ClickableMotionLayout>(R.id.motionLayout)
            .enableTransition(R.id.expandingAfterScrollAtTopTransition, enabled)
        findViewById<ClickableMotionLayout>(R.id.motionLayout)
            .enableTransition(R.id.collapsingBeforeScrollTransition, enabled)
    }

    /**
     * Setting IGNORE in every constraint set keeps MotionLayout from overwriting the visibility
     * set here whenever it applies a set during a transition.
     */
    private fun setViewVisibleWithConstraints(view: View, visible: Boolean) {
        findViewById<ClickableMotionLayout>(R.id.motionLayout).constraintSetIds.forEach {
            findViewById<ClickableMotionLayout>(R.id.motionLayout).getConstraintSet(it)
                ?.setVisibilityMode(view.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
        }
        view.visibleIf(visible)
    }

    /**
     * Does nothing until the tabs exist. Otherwise it hides every bottom view and shows only the
     * group for the current state; HIDE_BUTTON leaves all of them hidden.
     */
    private fun updateBottomButtons() {
        if (tabPages.isEmpty()) return
        hideAllButtons()
        when (getButtonState()) {
            ButtonState.PURCHASE_BUTTON -> {
                listOf<View>(
                    findViewById<ImageView>(R.id.bottomGradient),
                    findViewById<GallaraCommonButton>(R.id.purchaseButton)
                ).forEach { it.visibility = View.VISIBLE }
            }
            ButtonState.PURCHASE_TRIAL_BUTTON -> {
                listOf<View>(
                    findViewById<ImageView>(R.id.bottomGradient),
                    findViewById(R.id.purchaseTrialSection)
                ).forEach { it.visibility = View.VISIBLE }
            }
            ButtonState.PENDING_ENROLLED_BUTTON -> {
                listOf<View>(
                    findViewById<ImageView>(R.id.bottomGradient),
                    findViewById<LinearLayout>(R.id.preSaleButton)
                ).forEach { it.visibility = View.VISIBLE }
            }
            // Bundle mode shows only its hint, without the gradient that the other states add.
            ButtonState.BUNDLE_CART_BUTTON -> {
                findViewById<View>(R.id.bundleBottomHint).visibility = View.VISIBLE
            }
            ButtonState.FREE_TRIAL_BUTTON -> {
                listOf<View>(
                    findViewById<ImageView>(R.id.bottomGradient),
                    findViewById<GallaraCommonButton>(R.id.freeTrialButton)
                ).forEach { it.visibility = View.VISIBLE }
            }
            else -> {
            }
        }
    }

    /**
     * Applies only in bundle mode. It returns the topic id and whether the select button is
     * activated, which setBundleSelected uses as the selection flag.
     */
    private fun setBundleCartResult() {
        if (!hasBundleCart) return
        val result = Intent()
        result.putExtra("CONTENT_ID", liveTopicId)
        result.putExtra("BOOLEAN_SELECTED", findViewById<TextView>(R.id.selectButton).isActivated)
        setResult(Activity.RESULT_OK, result)
    }

    /**
     * Routes both video views through the constraint-aware setter so MotionLayout transitions keep
     * them in the requested state.
     */
    private fun setVideoViewsVisible(visible: Boolean) {
        findViewById<RelativeLayout>(R.id.videoLayout).let { setViewVisibleWithConstraints(it, visible) }
        findViewById<View>(R.id.videoBackground).let { setViewVisibleWithConstraints(it, visible) }
    }

    /**
     * Toggles the whole lesson info panel at once. Callers then adjust individual views, as
     * showLessonInfo does with the error title.
     */
    private fun setInfoViewsVisible(visible: Boolean) {
        listOf<View>(
            findViewById(R.id.infoBackground),
            findViewById<LinearLayout>(R.id.infoTag),
            findViewById<ImageView>(R.id.iconSave),
            findViewById<ImageView>(R.id.iconPlay),
            findViewById<TextView>(R.id.infoDesc),
            findViewById<TextView>(R.id.lessonName),
            findViewById<TextView>(R.id.errorTitle)
        ).forEach {
            setViewVisibleWithConstraints(it, visible)
        }
    }

    /**
     * The discount label is shown only when there is discount text. isSelected on the button
     * stores whether toggling is allowed, and isActivated stores the current choice. Tapping
     * toggles the choice when allowed and shows a limit toast otherwise.
     */
    private fun bindBundleCart(info: SelectablePlanInfo) {
        findViewById<TextView>(R.id.bundleDiscount).visibleIfAndSetup(!info.discountInfo.isNullOrEmpty()) {
            it.text = info.discountInfo
        }
        setBundleSelected(info.selected)
        val selectButton = findViewById<TextView>(R.id.selectButton)
        selectButton.isSelected = info.enableSelect
        selectButton.setOnClickListener {
            if (selectButton.isSelected) {
                setBundleSelected(!findViewById<TextView>(R.id.selectButton).isActivated)
            } else {
                makeToast(this, getString(R.string.contentpayment_limit_hint)).show()
            }
        }
    }

    /**
     * Keeps the activated flag and the label in step, since setBundleCartResult reads the flag as
     * the selection.
     */
    private fun setBundleSelected(selected: Boolean) {
        findViewById<TextView>(R.id.selectButton).isActivated = selected
        findViewById<TextView>(R.id.selectButton).text = getString(
            if (selected) R.string.contentpayment_bundle_selectedCta else R.string.contentpayment_bundle_selectCta
        )
    }

    /**
     * Re-enables the header transitions, hides the video, and shows the info panel without the
     * error title. The tag, icons and description are then set by lesson status. A status that
     * none of the branches match leaves them as they were from the previous call.
     */
    private fun showLessonInfo(lesson: LiveLesson) {
        setMotionExpanded(true)
        hideVideoPanel()
        setInfoViewsVisible(true)
        findViewById<TextView>(R.id.errorTitle).visibility = View.GONE

        when (lesson.status) {
            "finished" -> {
                setInfoTag(false)
                findViewById<ImageView>(R.id.iconSave).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iconPlay).visibleIf(!lesson.videoId.isNullOrBlank())
                findViewById<ImageView>(R.id.iconPlay).setImageResource(
                    if (lesson.isWatchEnabled) R.drawable.ic_audio_play_240 else R.drawable.ic_lock
                )
                findViewById<TextView>(R.id.infoDesc).text = getString(
                    when {
                        lesson.videoId.isNullOrBlank() -> R.string.replay_hint
                        lesson.isWatchEnabled -> R.string.live_watch_past_episodes
                        else -> R.string.rcoptimization_classdetail_replay_unlock
                    }
                )
            }
            "upcoming", "today_upcoming" -> {
                setInfoTag(false)
                findViewById<ImageView>(R.id.iconSave).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iconPlay).visibility = View.GONE
                findViewById<TextView>(R.id.infoDesc).text = getLiveLessonDisplayTime(lesson)
            }
            "live" -> {
                setInfoTag(true)
                findViewById<ImageView>(R.id.iconSave).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iconPlay).visibleIf(!lesson.videoId.isNullOrBlank())
                findViewById<ImageView>(R.id.iconPlay).setImageResource(R.drawable.ic_audio_play_240)
                findViewById<TextView>(R.id.infoDesc).text =
                    if (lesson.videoId.isNullOrBlank()) getLiveLessonDisplayTime(lesson) else getString(R.string.course_live_details_btn)
            }
            "free" -> {
                setInfoTag(false)
                findViewById<ImageView>(R.id.iconSave).visibility = View.GONE
                findViewById<ImageView>(R.id.iconPlay).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iconPlay).setImageResource(R.drawable.ic_audio_play_240)
                findViewById<TextView>(R.id.infoDesc).text = getString(R.string.live_watch_free_episodes)
            }
        }

        findViewById<TextView>(R.id.lessonName).text = lesson.name
        updateSaveIcon(lesson)
        // Both listeners are set again on every call, so they capture the lesson currently shown
        // rather than an earlier one.
        findViewById<ImageView>(R.id.iconSave).setOnClickListener { viewModel.changeLessonSaveStatus(lesson) }
        // Play asks the view model to select the lesson, moves to that lesson's tab from
        // getPageFor, and tracks the episode click with the loaded topic.
        findViewById<ImageView>(R.id.iconPlay).setOnClickListener {
            viewModel.selectLiveLesson(lesson)
            selectPageWhenReady(findViewById<ViewPager2>(R.id.viewpager), getPageFor(lesson))
            with(RegularClassTracker) {
                TrackerFactory.track(
                    getRegularClassAllTrackers(
                        R.string.action_regular_class_detail_episode_click
                    ).appendRegularClassProperties(lesson, viewModel.getLiveTopicDataEvent.value?.liveTopic)
                )
            }
        }
    }

    /**
     * Switches the tag between the live style (red background, dot, white text) and the plain
     * style (no dot, darker text).
     */
    private fun setInfoTag(live: Boolean) {
        findViewById<LinearLayout>(R.id.infoTag).setBackgroundResource(
            if (live) R.drawable.bg_red100_radius_4dp else R.drawable.bg_text40_radius_4dp
        )
        findViewById<CircleImageView>(R.id.infoTagDot).visibleIf(live)
        findViewById<TextView>(R.id.infoTagLabel).text =
            getString(if (live) R.string.course_live_top_tab2 else R.string.course_live_top_tab3)
        findViewById<TextView>(R.id.infoTagLabel).setTextColor(
            getColor(appCxt(), if (live) R.color.white else R.color.text100)
        )
    }

    /**
     * Hides every bottom view, the gradient included. Full-screen mode also uses this, and
     * updateBottomButtons brings the right ones back.
     */
    private fun hideAllButtons() {
        listOf<View>(
            findViewById<ImageView>(R.id.bottomGradient),
            findViewById<GallaraCommonButton>(R.id.freeTrialButton),
            findViewById<GallaraCommonButton>(R.id.purchaseButton),
            findViewById(R.id.purchaseTrialSection),
            findViewById(R.id.bundleBottomHint),
            findViewById<LinearLayout>(R.id.preSaleButton)
        ).forEach {
            it.visibility = View.GONE
        }
    }

    private fun hideVideoPanel() {
        setVideoViewsVisible(false)
        findViewById<VideoPanelView>(R.id.vdoPanel).visibility = View.GONE
    }

    /**
     * Goes through the view model's event rather than the dialog directly, so the observer also
     * pauses the video first.
     */
    private fun showPayWallDialog() {
        viewModel.openPayWallDialogEvent.call()
    }

    /**
     * Confirming this dialog leads to the paywall through showPayWallDialog.
     */
    private fun showNeedSubscribeDialog() {
        ImageDialogFragment.getBuilder()
            .setDescription(R.string.live_topic_material_dialog)
            .setPositiveButtonText(R.string.live_topic_material_dialog_btn)
            .setDismissText(R.string.common_not_now)
            .setActionListener(object : DialogCallback() {
                override fun onConfirmClick() {
                    showPayWallDialog()
                }
            })
            .build(supportFragmentManager, null)
    }

    /**
     * In bundle mode the hint shows unless the cart item is neither selected nor selectable.
     * Otherwise buttons appear only for an unsubscribed, active topic on the topic page, when
     * checkout is not hidden and a collection or free trial exists. Then pending enrolment wins, a
     * trial with no collection gives FREE_TRIAL, both give PURCHASE_TRIAL, and a collection alone
     * gives PURCHASE. For example, collection present, trial on, not pending gives
     * PURCHASE_TRIAL_BUTTON.
     */
    private fun getButtonState(): ButtonState {
        if (tabPages.isEmpty()) return ButtonState.HIDE_BUTTON
        val isEnrollPending = viewModel.liveTopic?.enrollStatus == "enroll_pending"
        val currentPage =
            tabPages[(findViewById<ViewPager2>(R.id.viewpager).adapter as ViewPagerAdapter).currentItem]
        val isTopicPage = currentPage == LiveTopicPage.TOPIC_PAGE
        return if (hasBundleCart) {
            if (bundleCart?.selected != true && bundleCart?.enableSelect != true) {
                return ButtonState.HIDE_BUTTON
            }
            ButtonState.BUNDLE_CART_BUTTON
        } else {
            if (!isSubscribed && !hideCheckout &&
                (viewModel.checkoutCollection != null || AppPrefs.hasFreeTrial) && isTopicPage &&
                viewModel.liveTopic?.isActive == true
            ) {
                return when {
                    isEnrollPending -> ButtonState.PENDING_ENROLLED_BUTTON
                    viewModel.checkoutCollection == null && AppPrefs.hasFreeTrial -> ButtonState.FREE_TRIAL_BUTTON
                    AppPrefs.hasFreeTrial -> ButtonState.PURCHASE_TRIAL_BUTTON
                    else -> ButtonState.PURCHASE_BUTTON
                }
            }
            ButtonState.HIDE_BUTTON
        }
    }

    /**
     * A null topic or a null single-collection flag counts as single, and a null
     * hasMoreCollections counts as none. Only that case gets the direct-buy label; anything else
     * gets the see-price label.
     */
    private fun getPurchaseText(collection: CheckoutCollection): String {
        return if (viewModel.liveTopic?.isOnlySingleCheckoutCollection != false &&
            collection.hasMoreCollections != true
        ) {
            getString(R.string.no_quota_dialog_btn_positive)
        } else {
            getString(R.string.rcoptimization_classdetail_seepriceCta)
        }
    }

    /**
     * Returns without touching the buttons until a checkout collection exists. Otherwise it sets
     * the label for the current state and then recomputes visibility.
     */
    private fun updateCheckoutButton() {
        val keyData = viewModel.checkoutCollection ?: return
        when (getButtonState()) {
            ButtonState.PURCHASE_BUTTON -> {
                findViewById<GallaraCommonButton>(R.id.purchaseButton).text = getPurchaseText(keyData)
            }
            ButtonState.PURCHASE_TRIAL_BUTTON -> {
                // In the purchase-plus-trial state the label goes on the half-width purchase
                // button, not on the full one.
                findViewById<GallaraCommonButton>(R.id.purchaseHalfButton).text = getPurchaseText(keyData)
            }
            ButtonState.PENDING_ENROLLED_BUTTON -> {
                // The pre-order button is disabled and shows the formatted enrol start date, or an
                // empty date when enrollStartAt is missing.
                val time = viewModel.liveTopic?.enrollStartAt?.let { getFormatDate(it) } ?: ""
                findViewById<LinearLayout>(R.id.preSaleButton).setBackgroundResource(R.drawable.bg_text40_radius_8dp)
                findViewById<LinearLayout>(R.id.preSaleButton).isEnabled = false
                findViewById<TextView>(R.id.preSalePrice).text = getString(R.string.content_preodered_button)
                findViewById<TextView>(R.id.preSaleTime).text = getString(R.string.courseoptimization_releaseDate, time)
                findViewById<TextView>(R.id.preSaleTime).setTextColor(getColorExt(R.color.white))
            }
            else -> {
            }
        }

        updateBottomButtons()
    }

    /**
     * Hides the toolbar and bottom buttons and stretches the container to fill both dimensions.
     */
    override fun onFullScreen() {
        findViewById<Toolbar>(R.id.toolBar).visibility = View.GONE
        hideAllButtons()
        // The size is changed only when the container uses margin layout params.
        findViewById<FrameLayout>(R.id.videoFragmentContainer).layoutParams.run {
            (this as? ViewGroup.MarginLayoutParams)?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        findViewById<FrameLayout>(R.id.videoFragmentContainer).layoutParams.run {
            (this as? ViewGroup.MarginLayoutParams)?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        findViewById<FrameLayout>(R.id.videoFragmentContainer).requestLayout()
    }

    /**
     * Restores the toolbar and recomputes the buttons for the current state. The container keeps
     * full width but wraps its content height again.
     */
    override fun onNormalScreen() {
        findViewById<Toolbar>(R.id.toolBar).visibility = View.VISIBLE
        updateBottomButtons()
        findViewById<FrameLayout>(R.id.videoFragmentContainer).layoutParams.run {
            (this as? ViewGroup.MarginLayoutParams)?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        findViewById<FrameLayout>(R.id.videoFragmentContainer).layoutParams.run {
            (this as? ViewGroup.MarginLayoutParams)?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        findViewById<FrameLayout>(R.id.videoFragmentContainer).requestLayout()
    }

    /**
     * At the end state the next transition is the one that expands when scrolled to the top;
     * anywhere else it is the collapsing one. Resetting this after each completed transition means
     * the next gesture moves away from the current state.
     */
    private fun getMotionTransition(): Int {
        return if (findViewById<ClickableMotionLayout>(R.id.motionLayout).currentState
            == findViewById<ClickableMotionLayout>(R.id.motionLayout).endState
        ) R.id.expandingAfterScrollAtTopTransition else R.id.collapsingBeforeScrollTransition
    }

    private fun readIntentExtras() {
        // Bundle.getInt returns 0 for a missing key, so the 0 fallback after the elvis only
        // applies when the intent has no extras at all.
        liveLessonId = intent.extras?.getInt(EXTRA_LIVE_LESSON_ID) ?: 0

        // The finish branch runs only when the intent carries no extras. A missing topic id inside
        // existing extras reads as 0.
        liveTopicId = intent.extras?.getInt(EXTRA_LIVE_TOPIC_ID) ?: run {
            finish()
            return
        }

        coverPicture = intent.extras?.getString(EXTRA_LIVE_COVER_PICTURE)
    }

    /**
     * Wires close, cover, pager, chat room, header transitions, bundle state and the button click
     * handlers before any data arrives. The info panel starts hidden until a lesson event shows
     * it.
     */
    private fun setupViews() {
        findViewById<ImageView>(R.id.close).setOnClickListener { onBackPressed() }

        // An empty cover URL is treated like a missing one. A non-empty one is shown right away
        // and later replaced in bindTopicData.
        coverPicture?.run {
            if (isEmpty()) null else this
        }?.run {
            findViewById<RatioImageView>(R.id.cover).setImageSource(this, R.color.text40)
        }

        setupPager(findViewById<ViewPager2>(R.id.viewpager))

        findViewById<LiveChatRoomView>(R.id.liveChatRoom).setup(this)

        setInfoViewsVisible(false)

        findViewById<ClickableMotionLayout>(R.id.motionLayout).setTransitionListener(object :
            MotionLayout.TransitionListener {

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {

            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                // After each completed transition, the next one is chosen from the state just
                // reached.
                findViewById<ClickableMotionLayout>(R.id.motionLayout).setTransition(getMotionTransition())
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })

        // Binds the bundle controls only when the screen was opened with a cart item.
        bundleCart?.run { bindBundleCart(this) }

        // All three purchase-style buttons share one handler. It starts checkout through the view
        // model and tracks the click once the topic has loaded.
        listOf<View>(
            findViewById<GallaraCommonButton>(R.id.purchaseButton),
            findViewById<GallaraCommonButton>(R.id.purchaseHalfButton),
            findViewById<LinearLayout>(R.id.preSaleButton)
        ).forEach {
            it.setOnClickListener {
                viewModel.checkout()
                viewModel.liveTopic?.let { topic ->
                    with(TrackerFactory) {
                        track(
                            RegularClassTracker.getRegularClassAllTrackers(R.string.action_regular_class_purchase_click)
                                .property(R.string.property_topic_id, topic.id)
                                .property(R.string.property_topic_name, topic.name)
                        )
                    }
                }
            }
        }

        // Both free-trial buttons track the click with source "topic_about" and then open the free
        // trial link with openBrowserUrlLink.
        listOf<View>(
            findViewById<GallaraCommonButton>(R.id.freeTrialButton),
            findViewById<GallaraCommonButton>(R.id.freeTrialHalfButton)
        ).forEach {
            it.setOnClickListener {
                RegularClassTracker.trackRegularClassFreeTrialClick(
                    viewModel.liveTopic,
                    "topic_about"
                )
                openBrowserUrlLink(this@LiveTopicMainActivity, WebLinks.linkFreeTrial)
            }
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle. Most ignore null values, so a null
     * event leaves the screen unchanged.
     */
    private fun observeViewModel(viewModel: LiveTopicMainViewModel) {
        viewModel.isLoading.observe(this) {
            it?.run { findViewById<ProgressBar>(R.id.loadingView).visibleIf(this) }
        }
        viewModel.errorMsgEvent.observe(this) { showErrorDialog(it) }
        viewModel.noInternetEvent.observe(this) { showNoInternetDialog() }
        viewModel.getLiveTopicDataEvent.observe(this) { it?.run { bindTopicData(this) } }
        viewModel.changeViewPagerHeightEvent.observe(this) { refreshPagerHeight() }
        // The video is paused before the checkout dialog opens over it.
        viewModel.openPayWallDialogEvent.observe(this) { pauseVideoIfPlaying(); showCheckoutDialog() }
        viewModel.onCurrentLessonLeaveEvent.observe(this) { it?.run { onVideoLeave(this) } }
        // A play request goes through playVideo, which ignores lessons that cannot be watched or
        // have no video id.
        viewModel.showVideoEvent.observe(this) { it?.run { playVideo(this) } }
        viewModel.showLessonInfoEvent.observe(this) { it?.run { showLessonInfo(this) } }
        viewModel.showErrorEvent.observe(this) { showVideoError() }
        viewModel.scrollToPositionEvent.observe(this) { it?.run { scrollToPosition(this) } }
        viewModel.showChatRoomEvent.observe(this) { it?.run { showChatRoom(this) } }
        viewModel.showPdfViewEvent.observe(this) { it?.run { showMaterial(this) } }
        viewModel.openChatUrlEvent.observe(this) {
            it?.let { url -> openInAppBrowserUrlLink(this, url, null) }
        }
        viewModel.updateFreeWatchTimeEvent.observe(this) {
            it?.run {
                findViewById<TextView>(R.id.freeWatchTimes).text = this
            }
        }
        viewModel.setFreeWatchTimeVisibilityEvent.observe(this) {
            // A null value hides the free watch group, the same as false.
            findViewById<Group>(R.id.freeWatchGroup).visibleIf(it == true)
        }
        viewModel.updateLessonInfoSaveStatus.observe(this) {
            it?.run {
                updateSaveIcon(this)
            }
        }
        viewModel.showNeedSubscribedDialogEvent.observe(this) {
            showNeedSubscribeDialog()
        }
        viewModel.instructorClickEvent.observe(this) {
            it?.run {
                InstructorProfileActivity.startActivity(
                    this@LiveTopicMainActivity,
                    id
                )
            }
        }
        // When the checkout collection arrives after the topic data, this refreshes the button
        // texts that updateCheckoutButton skipped earlier.
        viewModel.getLiveCheckoutCollectionEvent.observe(this) { updateCheckoutButton() }
        viewModel.showBundleOptionsEvent.observe(this) {
            viewModel.liveTopic?.let { BundleOptionsActivity.start(this, it) }
        }
        viewModel.showChoosePlansEvent.observe(this) {
            it?.let { collectionId ->
                ChoosePlansBottomSheet.newInstanceByCheckoutCollectionId(
                    collectionId, PlanSource.RegularClass, liveTopicId
                ).show(supportFragmentManager, null)
            }
        }
        viewModel.showPackageInfoEvent.observe(this) {
            it?.let { collection ->
                PackageInfoSheetActivity.start(
                    this, collection, PlanSource.RegularClass, liveTopicId
                )
            }
        }
        viewModel.showRatingLesson.observe(this) {
            it?.run {
                RegularClassRatingDialog.newInstance(viewModel.liveTopic, this)
                    .show(supportFragmentManager, null)
            }
        }
    }

    /**
     * Opens the chat room for the lesson, and adds the family-friendly dialog when the user
     * preference asks for it.
     */
    private fun showChatRoom(lesson: LiveLesson) {
        findViewById<LiveChatRoomView>(R.id.liveChatRoom).show(lesson)
        if (AppPrefs.UserPrefs.showFamilyFriendlyMessage) {
            showFamilyFriendlyDialog(this)
        }
    }

    /**
     * Hides everything in the info panel, then shows only the background, error title and
     * empty-video description.
     */
    private fun showVideoError() {
        setMotionExpanded(true)
        hideVideoPanel()
        setInfoViewsVisible(false)
        listOf<View>(
            findViewById(R.id.infoBackground),
            findViewById<TextView>(R.id.errorTitle),
            findViewById<TextView>(R.id.infoDesc)
        ).forEach {
            setViewVisibleWithConstraints(it, true)
        }
        findViewById<TextView>(R.id.infoDesc).text = getString(R.string.live_topic_videoplayer_empty_desc)
    }

    /**
     * Picks the added or normal schedule icon from the lesson's saved flag. The save observer
     * calls this after the status changes.
     */
    private fun updateSaveIcon(lesson: LiveLesson) {
        findViewById<ImageView>(R.id.iconSave).setImageResource(
            if (lesson.isSaved) R.drawable.ic_schedule_added else R.drawable.ic_schedule_normal
        )
    }

    /**
     * The download listener is set again on every show, so it always acts on the material passed
     * in by the callback.
     */
    private fun showMaterial(material: Material) {
        findViewById<TopicMaterialView>(R.id.materialView).show(material)
        findViewById<TopicMaterialView>(R.id.materialView).setListener(object :
            TopicMaterialView.DownloadListener {
            override fun onDownloadClick(material: Material) {
                downloadMaterial(material)
            }
        })
    }

    /**
     * Does nothing when the material has no file URL. Otherwise it opens the URL built by
     * WebLinks.getGoogleDriveUrl in the in-app browser with the file name, then tracks the
     * download with the topic and material properties.
     */
    private fun downloadMaterial(material: Material) {
        if (material.fileUrl.isNullOrEmpty()) return

        openInAppBrowserUrlLink(
            this,
            WebLinks.getGoogleDriveUrl(material.fileUrl),
            material.fileName,
            true
        )
        with(RegularClassTracker) {
            val trackers = getRegularClassAllTrackers(
                R.string.action_regular_class_material_download_click
            )
            trackers.appendRegularClassProperties(
                topic = viewModel.getLiveTopicDataEvent.value?.liveTopic
            )
            trackers.appendMaterialProperties(material)
            TrackerFactory.track(trackers)
        }
    }

    /**
     * Runs only while a play session is active. It pauses, sends the stop watch event, reports
     * leave or end to the view model, tracks the end and clears the session flag. Clearing the
     * flag makes a second call do nothing until the next play.
     */
    private fun onVideoLeave(lesson: LiveLesson, isEnded: Boolean = false) {
        if (!videoPlaying) return
        pauseVideoIfPlaying()
        viewModel.saveFreeDailyWatchEvent(
            lesson,
            "stop",
            playerController
        )
        viewModel.onVideoLeaveOrEnded(lesson, isEnded)
        trackLessonEnd(lesson)
        videoPlaying = false
    }

    /**
     * Plays the lesson's video; nothing happens when watching is disabled or the lesson has no video id.
     */
    private fun playVideo(lesson: LiveLesson) {
        if (lesson.isWatchEnabled.not()) return
        val videoId = lesson.videoId?.takeIf { it.isNotBlank() }
            ?: return
        // A missing saved progress starts the video at second 0. The source falls back to
        // "youtube" when the lesson has none.
        val startSec = lesson.learningProgressDuration ?: 0
        switchVideo(
            AbstractVideoActivity.VideoData(
                videoId,
                lesson.videoSource ?: "youtube",
                startSec
            ),
            true,
            VideoInfo(
                AppPrefs.UserPrefs.id.takeIf { it != -1 },
                TargetType.REGULAR_CLASS,
                lesson.topicId,
                lesson.id,
                isSubscribed,
                true
            )
        )
        // While a video is shown the header is locked expanded, the video views become visible and
        // the info panel is hidden.
        setMotionExpanded(false)
        setVideoViewsVisible(true)
        setInfoViewsVisible(false)

        videoState = ongoingState
    }

    /**
     * Sends the play tracker with the lesson, topic, current tab title and auto-play flag, then
     * the play analytics event with the topic id, lesson id and status.
     */
    internal fun trackLessonPlay(lesson: LiveLesson) {
        with(TrackerFactory) {
            with(RegularClassTracker) {
                track(
                    getRegularClassAllTrackers(R.string.action_regular_class_episode_play)
                        .appendRegularClassProperties(
                            lesson,
                            viewModel.getLiveTopicDataEvent.value?.liveTopic
                        )
                        .property(
                            R.string.property_tab_name,
                            getCurrentTabName()
                        )
                        .property(R.string.property_auto_play, playerController.isAutoPlay())
                )
            }
        }
        BrazeEvent(R.string.bz_event_play_live_lesson)
            .property(R.string.bz_prop_live_topic_id, viewModel.liveTopic?.id?.toString())
            .property(R.string.bz_prop_live_lesson_id, lesson.id.toString())
            .property(R.string.bz_prop_episode_status, lesson.status)
            .track()
    }

    /**
     * Reports the span from the start second the video was loaded at to the player's current
     * second. For example, a video resumed at 120 and left at 300 sends 120 and 300.
     */
    private fun trackLessonEnd(lesson: LiveLesson) {
        val fromSecond = currentVideo?.startSec ?: 0
        val toSecond = playerController.currentTimeSeconds
        with(TrackerFactory) {
            with(RegularClassTracker) {
                track(
                    getRegularClassAllTrackers(R.string.action_regular_class_episode_end)
                        .appendRegularClassProperties(lesson)
                        .property(
                            R.string.property_tab_name,
                            getCurrentTabName()
                        )
                        .property(R.string.property_start_time, fromSecond)
                        .property(R.string.property_end_time, toSecond)
                )
            }
        }
    }

    /**
     * Returns the title of the page at the adapter's current index. This assumes tabPages has been
     * built.
     */
    fun getCurrentTabName(): String {
        val position =
            (findViewById<ViewPager2>(R.id.viewpager).adapter as ViewPagerAdapter).currentItem
        return tabPages[position].getTitle()
    }

    /**
     * Picks the page to open first from the requested lesson and the subscription state.
     */
    private fun getDefaultPage(): LiveTopicPage {

        // liveLessonId is 0 when no lesson was requested, so no lesson is expected to match. For
        // example, an unsubscribed user with an upcoming lesson gets TOPIC_PAGE. A finished lesson
        // goes through getPageFor to PAST_LESSONS_PAGE, or to SCHEDULE_LESSONS_PAGE for a semester
        // topic.
        val targetLesson = viewModel.getLiveLessons().find { it.id == liveLessonId }

        return when {
            targetLesson == null && !isSubscribed -> LiveTopicPage.TOPIC_PAGE
            targetLesson == null && isSubscribed -> LiveTopicPage.SCHEDULE_LESSONS_PAGE
            !isSubscribed && targetLesson?.status != "free" && targetLesson?.status != "finished" -> LiveTopicPage.TOPIC_PAGE
            else -> getPageFor(targetLesson)
        }
    }

    /**
     * The semester check comes before the finished check because setupTabs adds no past tab for
     * semester topics. Their finished lessons therefore open on the schedule tab.
     */
    private fun getPageFor(lesson: LiveLesson?): LiveTopicPage {
        return when {
            lesson?.status == "free" -> LiveTopicPage.FREE_LESSONS_PAGE

            viewModel.liveTopic?.isSemester == true -> LiveTopicPage.SCHEDULE_LESSONS_PAGE

            lesson?.status == "finished" -> LiveTopicPage.PAST_LESSONS_PAGE
            else -> LiveTopicPage.SCHEDULE_LESSONS_PAGE
        }
    }

    /**
     * Inner so it can read tabPages and the activity's intent. The height measuring and
     * currentItem come from the base auto-height adapter.
     */
    inner class ViewPagerAdapter(
        viewPager: ViewPager2,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : AutoHeightFragmentStateAdapter<LiveTopicPage>(viewPager, fragmentManager, lifecycle) {

        override fun createFragment(position: Int): Fragment {
            // The three lesson-list pages share one fragment type and differ only by the mode
            // string. Every fragment receives the activity's intent extras.
            return when (getDataList()[position]) {
                LiveTopicPage.TOPIC_PAGE -> TopicInfoFragment.newInstance(intent.extras)
                LiveTopicPage.SCHEDULE_LESSONS_PAGE -> TopicLiveLessonsFragment.newInstance(intent.extras, "SCHEDULE")
                LiveTopicPage.MATERIALS_PAGE -> TopicMaterialsFragment.newInstance(intent.extras)
                LiveTopicPage.PAST_LESSONS_PAGE -> TopicLiveLessonsFragment.newInstance(intent.extras, "PAST")
                LiveTopicPage.FREE_LESSONS_PAGE -> TopicLiveLessonsFragment.newInstance(intent.extras, "FREE")
            }
        }

        override fun getDataList(): List<LiveTopicPage> = tabPages

        override fun getItemCount(): Int = getDataList().size
    }
}
