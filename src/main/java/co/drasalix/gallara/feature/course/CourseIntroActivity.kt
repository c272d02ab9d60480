/*
 * Shows a course's intro page. It binds the course from the launching intent right away, then
 * fetches the full course through CourseIntroViewModel and fills the page when the result arrives,
 * waiting for any shared-element enter transition to finish first. The view model's LiveData
 * events drive the loading, retry, purchase, live-join and course-room steps. A YouTube fragment
 * stays hidden until a video loads, and doLayout switches between an inset 16:9 player in portrait
 * and a full-screen player in landscape. Four private adapters render the content, lesson, live
 * and FAQ lists, and their click callbacks are cleared in onDestroy.
 */
package co.drasalix.gallara.feature.course

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.adapter.RecyclerViewHolder
import co.drasalix.gallara.adapter.SimpleListAdapter
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.ServerErrorException
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showFirstCoursePurchaseDialog
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.util.getExpirationHint
import co.drasalix.gallara.util.getLiveAt
import co.drasalix.gallara.util.getLiveDateTime
import co.drasalix.gallara.util.getTimerString
import co.drasalix.gallara.util.handle
import co.drasalix.gallara.util.joinMeeting
import co.drasalix.gallara.util.setRemoteImageSource
import co.drasalix.gallara.util.setStatusColorByExtractedBitmapColor
import co.drasalix.gallara.util.visibleIf
import co.drasalix.gallara.view.CircleTransform
import co.drasalix.gallara.view.RatioImageView
import co.drasalix.gallara.view.TransitionListenerAdapter
import co.gallara.datamodel.model.course.Content
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.CourseFaq
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.course.MeetingInfo
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription

import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.squareup.picasso.Picasso

/**
 * Each activity has its own adapters, so a course intro opened over this one does not replace this
 * page's lists or click callbacks.
 */
class CourseIntroActivity : BaseActivity() {

    /**
     * Read from the intent extra and internal so the click listener classes can read it. When it
     * is null there is no partial binding, no screen tracking, and lesson clicks do nothing.
     */
    internal var course: Course? = null
    /**
     * Set on the first successful fetch. doLayout reads it when returning to portrait, so rotating
     * before data arrives does not reveal the empty content group or the image mask.
     */
    private var isDataLoaded = false
    /**
     * Assigned at the end of initVideoPlayer in onCreate, before onStart, onBackPressed and the
     * return transition can read it.
     */
    private lateinit var player: YouTubeVideoPlayer
    /**
     * Set in onActivityResult and consumed in onResume, so the purchase dialog shows once, after
     * the activity is resumed again.
     */
    private var shouldShowPurchaseSuccessDialog = false
    /**
     * Holds at most one pending binding. A newer fetch result overwrites an older one that has not
     * run yet.
     */
    private var transitionEndedAction: (() -> Unit)? = null

    lateinit var viewModel: CourseIntroViewModel

    /**
     * Shows and cancels the please-wait dialog while a live meeting is being joined (see handle).
     */
    private val dialogManager = DialogManager(supportFragmentManager)
    private val contentListAdapter = ContentListAdapter()
    private val lessonsListAdapter = LessonsListAdapter()
    private val faqListAdapter = FaqListAdapter()
    private val liveCourseAdapter = LiveCourseAdapter()
    /**
     * Starts true, so data binds at once when no enter transition runs. Below Lollipop no listener
     * is added, so it never turns false there.
     */
    private var isTransitionEnded = true

    /**
     * The order matters. readBundle must run before initView, which binds the intent course, and
     * before initViewModel, which copies it into the view model. Observers are registered before
     * fetch so that its events are received.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readBundle()
        initView()
        initViewModel()
        initVideoPlayer()
        setTransitionListeners()
        doLayout()

        viewModel.fetch()
    }

    private fun readBundle() {
        course = intent?.extras?.getParcelable("DATA_PARCELABLE")
    }

    private fun initView() {
        setContentView(R.layout.activity_course_intro)
        // The player fragment starts hidden. onVideoLoaded reveals it with an animation once a
        // video is cued.
        supportFragmentManager.beginTransaction()
            .hide(supportFragmentManager.findFragmentById(R.id.youtubePlayerFragment))
            .commitAllowingStateLoss()

        // listen to events
        findViewById<ImageView>(R.id.close).setOnClickListener { onBackPressed() }

        findViewById<RecyclerView>(R.id.contentRecyclerView).apply {
            layoutManager = LinearLayoutManager(cxt, LinearLayoutManager.VERTICAL, false)
            adapter = contentListAdapter
        }

        findViewById<RecyclerView>(R.id.lessonsRecyclerView).apply {
            layoutManager = LinearLayoutManager(cxt, LinearLayoutManager.VERTICAL, false)
            // Acts only when a course is present. It opens the player page for the lesson and logs
            // the course and lesson IDs. Rows are clickable only for preview lessons (see
            // LessonsListAdapter).
            lessonsListAdapter.clickListener = { lesson ->
                course?.let {
                    openSinglePlayerPage(cxt, it, lesson)
                    sendCourseLessonPreviewClickEvent(it.id.toString(), lesson.id.toString())
                }
            }
            adapter = lessonsListAdapter
        }

        findViewById<RecyclerView>(R.id.liveRecyclerView).apply {
            layoutManager = LinearLayoutManager(cxt, LinearLayoutManager.VERTICAL, false)
            // Joining is asynchronous. The result comes back through joinLiveEvent and is handled
            // by handle().
            liveCourseAdapter.liveClickEvent = { course ->
                viewModel.joinLiveCourse(course.id)
            }
            // Opens another intro activity on top. That activity has its own adapters, so this
            // page's lists stay intact.
            liveCourseAdapter.infoClickEvent = { course ->
                openCourseIntro(this@CourseIntroActivity, course)
            }
            adapter = liveCourseAdapter
        }

        findViewById<RecyclerView>(R.id.faqRecyclerView).apply {
            layoutManager = LinearLayoutManager(cxt, LinearLayoutManager.VERTICAL, false)
            adapter = faqListAdapter
        }

        findViewById<View>(R.id.buyCourseButton).setOnClickListener {
            viewModel.buyCourse()
        }

        findViewById<TextView>(R.id.learningButton).setOnClickListener(LearningClickListener(this))

        findViewById<TextView>(R.id.liveButton).setOnClickListener(LiveClickListener(this))

        // The retry icon refetches and switches to the loading view directly, without waiting for
        // the loading event.
        findViewById<ImageView>(R.id.noInternetIcon).setOnClickListener {
            viewModel.fetch()
            showLoadingState()
        }

        // bind data which got in activity scene transition phase
        course?.let { bindCourseDataPartially(it) }
    }

    private fun initVideoPlayer() {
        val player = YouTubeVideoPlayer(
            supportFragmentManager.findFragmentById(R.id.youtubePlayerFragment) as YouTubePlayerSupportFragment
        )
        player.addListener(object : VideoPlayer.PlaybackListener {
            override fun onInitSuccess(success: Boolean) {
                // Cleared on both success and failure, so onStart does not initialize the player
                // again after it has reported once.
                viewModel.shouldInitPlayer = false

                if (!success) {
                    // On failure only the spinner is hidden. The fragment stays hidden and the
                    // header image remains.
                    findViewById<ProgressBar>(R.id.videoLoading).visibility = View.GONE
                    return
                }
                // player is ready, cue the video if the course data has already arrived
                viewModel.course?.videoId?.takeIf { it.isNotBlank() }?.let {
                    // The player and the data race each other. If the player is ready first, this
                    // cues the video once the course has a non-blank videoId. If the data arrives
                    // first, bindCourseData cues it because player.isInitialized is true.
                    cueSingleVideo(it)
                }
            }

            override fun onError() {
                findViewById<ProgressBar>(R.id.videoLoading).visibility = View.GONE
            }

            override fun onFullscreen(isFullscreen: Boolean) {
                // Locks the orientation. When the configuration change reaches
                // onConfigurationChanged, doLayout reruns for the new orientation.
                setScreenOrientation(isFullscreen)
            }

            // The value is ignored. The fragment is shown with a scale-up animation, and the mask
            // is shown over the header image.
            override fun onVideoLoaded(value: Int) {
                val youTubePlayerFragment = supportFragmentManager.findFragmentById(R.id.youtubePlayerFragment)
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.scale_up_from_zero_300ms_anim, android.R.anim.fade_out)
                    .show(youTubePlayerFragment)
                    .commitAllowingStateLoss()

                findViewById<View>(R.id.imageMask).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.videoLoading).visibility = View.GONE
            }
        })

        // The player field is assigned only after initPlayerView returns.
        player.initPlayerView()
        this.player = player
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(CourseIntroViewModel::class.java).apply {
            // Seeds the view model with the intent's course. onInitSuccess later reads
            // viewModel.course for the videoId.
            course = cxt.course
            // Inside this apply block, course means the view model's course, because the view
            // model is the innermost receiver.
            getCourseSuccessEvent.observe(this@CourseIntroActivity, Observer {
                it?.let { course ->
                    bindCourseDataWhenTransitionEnded(course)
                    // Set immediately, even when the binding itself is still waiting for the enter
                    // transition.
                    isDataLoaded = true
                }
            })
            getCourseErrorEvent.observe(this@CourseIntroActivity, Observer {
                it?.let { handleError(it) }
            })
            getCourseLoadingEvent.observe(this@CourseIntroActivity, Observer {
                // Only true shows the loading view. Success and error states are set by
                // bindCourseData and handleError.
                if (it == true) showLoadingState()
            })

            joinLiveEvent.observe(this@CourseIntroActivity, Observer {
                it?.let { handle(it) }
            })

            openCourseRoomEvent.observe(this@CourseIntroActivity, Observer {
                // Ignores the event value and opens the course room for the view model's course.
                // It does nothing when that course is null.
                course?.let { openCourseRoomFromIntro(this@CourseIntroActivity, it) }
            })

            buyCourseEvent.observe(this@CourseIntroActivity, Observer {
                it?.let {
                    openPurchaseDrawer(this@CourseIntroActivity, it)
                    // course!! is the view model's course, so it must be non-null whenever a
                    // purchase event arrives.
                    sendCoursePurchaseClickEvent(course!!.id.toString(), it.id.toString())
                }
            })

            isCourseAvailable().observe(this@CourseIntroActivity, Observer {
                // Swaps the buy and learning buttons. Whichever runs last, this or bindCourseData,
                // decides their visibility.
                it?.let { setCourseAvailable(it) }
            })
        }
    }

    private fun setTransitionListeners() {
        // Without these listeners isTransitionEnded stays true, so fetched data binds as soon as
        // it arrives.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        window.sharedElementEnterTransition.addListener(enterTransitionListener())
        window.sharedElementReturnTransition.addListener(returnTransitionListener())
    }

    private fun enterTransitionListener(): TransitionListenerAdapter {
        return object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition?) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
                // From here until onTransitionEnd, fetched data is stored in transitionEndedAction
                // instead of being bound.
                isTransitionEnded = false
            }

            override fun onTransitionEnd(transition: Transition?) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
                // Removes itself so the pending binding runs only at the end of this first enter
                // transition.
                window.sharedElementEnterTransition.removeListener(this)
                // Runs the stored binding before the flag flips. Later results then bind directly
                // through bindCourseDataWhenTransitionEnded.
                runTransitionEndedAction()
                isTransitionEnded = true
            }
        }
    }

    private fun returnTransitionListener(): TransitionListenerAdapter {
        return object : TransitionListenerAdapter() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            override fun onTransitionStart(transition: Transition?) {
                // Releases the player when the return transition starts, before the page has
                // finished animating out.
                player.release()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs while the view model still flags the player as uninitialized. The view model
        // outlives the activity, so a recreated activity knows whether init already reported.
        if (viewModel.shouldInitPlayer) {
            player.initPlayerView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Shown only after a successful purchase result, then cleared so it appears once.
        if (shouldShowPurchaseSuccessDialog) {
            this.showFirstCoursePurchaseDialog()
            shouldShowPurchaseSuccessDialog = false
        }
        // Logs a screen view on every resume.
        track()
    }

    override fun onDestroy() {
        // These lambdas capture this activity. Clearing them, and detaching every adapter before
        // super.onDestroy(), leaves no adapter pointing back at it.
        lessonsListAdapter.clickListener = null
        liveCourseAdapter.liveClickEvent = null
        liveCourseAdapter.infoClickEvent = null
        listOf(R.id.contentRecyclerView, R.id.lessonsRecyclerView, R.id.liveRecyclerView, R.id.faqRecyclerView)
            .forEach { findViewById<RecyclerView>(it).adapter = null }
        super.onDestroy()
    }

    override fun registerCreateReceivers() {
        super.registerCreateReceivers()
        // Subscribes this activity to the REFRESH_COURSE_LIST broadcast, which onReceive handles.
        registerOnCreateEvent("REFRESH_COURSE_LIST")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "REFRESH_COURSE_LIST") {
            // Handled here and not passed to BaseActivity. All other actions fall through to
            // super.
            viewModel.getCourse()
            return
        }

        super.onReceive(context, intent)
    }

    override fun onBackPressed() {
        // In landscape, back first asks the player to leave full screen instead of closing the
        // page.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            player.fullScreen(false)
            return
        }

        super.onBackPressed()
        // The exit animation is applied after super.onBackPressed starts finishing the activity.
        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request code 153 is handled here. If it carries no
        // Subscription, nothing happens and super is not called either.
        if (requestCode == 153 && resultCode == RESULT_OK) {
            data?.extras?.getParcelable<Subscription>("PARCELABLE_SUBSCRIPTION")?.let {
                viewModel.updateSaleItem(it)
                // Deferred to onResume, which runs after this result is delivered.
                shouldShowPurchaseSuccessDialog = true
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the orientation-specific layout for the new configuration.
        doLayout()
    }

    private fun bindCourseDataPartially(course: Course) {
        val imageView = findViewById<RatioImageView>(R.id.image)
        // Uses the intent course during the transition. The loaded bitmap also tints the status
        // bar from its extracted colour.
        imageView.setRemoteImageSource(course.picture.originalUrl) {
            setStatusColorByExtractedBitmapColor(it)
        }

        findViewById<TextView>(R.id.titleView).text = course.name
        // The hashtag text is set only here, from the intent course. bindCourseData later only
        // toggles its visibility.
        findViewById<TextView>(R.id.hashTag).text = course.tag
    }

    private fun bindCourseDataWhenTransitionEnded(course: Course) {
        // Stores the binding and runs it now if no enter transition is in progress. Example: a
        // result that arrives mid-transition waits until onTransitionEnd.
        transitionEndedAction = { bindCourseData(course) }
        if (isTransitionEnded) {
            runTransitionEndedAction()
        }
    }

    private fun runTransitionEndedAction() {
        // Clearing after invoking means each stored binding runs at most once.
        transitionEndedAction?.invoke()
        transitionEndedAction = null
    }

    /**
     * Every section below is hidden when its data is null or empty, so a refresh with less data
     * also hides sections that were shown before.
     */
    private fun bindCourseData(course: Course) {
        // Basic part
        findViewById<ConstraintLayout>(R.id.buttonsGroup).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.loadingView).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.courseContentGroup).visibility = View.VISIBLE

        findViewById<TextView>(R.id.expiration).apply {
            text = course.getExpirationHint()
            // Hidden when the expiration hint is null or blank.
            visibleIf(!text.isNullOrBlank())
        }

        findViewById<TextView>(R.id.hashTag).visibleIf(!findViewById<TextView>(R.id.hashTag).text.isNullOrEmpty())

        // When
        if (course.startsAt?.isNotBlank() == true && course.endsAt?.isNotBlank() == true) {
            // The When section needs both startsAt and endsAt to be non-blank.
            findViewById<Group>(R.id.whenGroup).visibility = View.VISIBLE
            findViewById<TextView>(R.id.whenDesc).text =
                getString(R.string.course_live_top_subtitle, course.getLiveDateTime())
        } else {
            findViewById<Group>(R.id.whenGroup).visibility = View.GONE
        }

        // Content
        if (course.content.isNullOrEmpty()) {
            findViewById<Group>(R.id.contentGroup).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.contentGroup).visibility = View.VISIBLE
            course.content?.let { contentListAdapter.setData(it) }
        }

        // Outline
        if (course.description.isNullOrBlank()) {
            findViewById<Group>(R.id.outlineGroup).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.outlineGroup).visibility = View.VISIBLE
            findViewById<TextView>(R.id.outlineDesc).text = course.description
        }

        // Lesson
        if (course.lessons.isNullOrEmpty()) {
            findViewById<Group>(R.id.lessonGroup).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.lessonGroup).visibility = View.VISIBLE
            course.lessons?.let { lessonsListAdapter.setData(it) }
        }

        // Live
        if (course.liveCourses.isNullOrEmpty()) {
            // The live section toggles the RecyclerView itself rather than a Group.
            findViewById<RecyclerView>(R.id.liveRecyclerView).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.liveRecyclerView).visibility = View.VISIBLE
            course.liveCourses?.let { liveCourseAdapter.setData(it) }
        }
        // Instructor
        if (course.tutor != null) {
            findViewById<Group>(R.id.instructorGroup).visibility = View.VISIBLE
            findViewById<TextView>(R.id.instructorName).text = course.tutor?.name
            course.tutor?.run {
                // When profilePic is null, no request is made and the avatar view is left
                // unchanged.
                profilePic?.let {
                    Picasso.get()
                        .load(it)
                        .fit().centerInside()
                        .transform(CircleTransform())
                        .into(findViewById<ImageView>(R.id.instructorAvatar))
                }

            }
        } else {
            findViewById<Group>(R.id.instructorGroup).visibility = View.GONE
        }
        // FAQ
        if (course.faq.isNullOrEmpty()) {
            findViewById<Group>(R.id.faqGroup).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.faqGroup).visibility = View.VISIBLE
            course.faq?.let { faqListAdapter.setData(it) }
        }

        // Plan part
        val plan = course.plan
        if (plan != null) {
            // The text depends on planType. For non_renewable, expireMonths 3 gives the month text
            // with "3". Months 0 and days 7 give the day text with "7". Both 0 leave the text
            // null. Unknown types also give null.
            findViewById<TextView>(R.id.buyCourseDesc).text = when (plan.planType) {
                "non_renewable" -> plan.run {
                    val months = expireMonths
                    val days = expireDays

                    when {
                        months > 0 -> getString(R.string.course_rent_btn_nonrenew, months.toString())
                        days > 0 -> getString(R.string.course_rent_btn2_nonrenew, days.toString())
                        else -> null
                    }
                }
                "consumable" -> plan.run {
                    getString(R.string.course_details_btn1)
                }
                "renewable" -> plan.run {
                    getString(R.string.course_rent_btn_sub, expireMonths.toString())
                }
                else -> null
            }

            // The price is formatted whatever the planType. When there is no plan, both texts keep
            // their previous values.
            findViewById<TextView>(R.id.buyCoursePrice).text =
                UIUtils.formatPrice(plan.displayCurrency, plan.price)
        }

        // Buy is shown only for an unpurchased video course with a plan. Learning is shown for a
        // purchased video course. The live button is shown for live courses and enabled only while
        // live is available.
        findViewById<Group>(R.id.buyCourseButtonGroup)
            .visibleIf(course.type == "video" && !course.isCoursePurchased && course.plan != null)

        findViewById<TextView>(R.id.learningButton)
            .visibleIf(course.type == "video" && course.isCoursePurchased)
        findViewById<TextView>(R.id.liveButton)
            .visibleIf(course.type == "live")
        findViewById<TextView>(R.id.liveButton).isEnabled = course.isLiveAvailable

        course.videoId?.let {
            // If the player is not ready, onInitSuccess cues the video later from
            // viewModel.course.
            if (player.isInitialized) {
                cueSingleVideo(it)
            }
            // The spinner shows either way. onVideoLoaded, onError or a failed init hides it.
            findViewById<ProgressBar>(R.id.videoLoading).visibility = View.VISIBLE
        }

        // Clears both the loading view and the retry view.
        showSuccessState()
    }

    private fun cueSingleVideo(videoId: String) {
        // Cues the video to start at 0.
        player.cueVideo(videoId, 0)
    }

    private fun setScreenOrientation(isFullscreen: Boolean) {
        // Leaving full screen locks portrait; it does not restore free rotation.
        requestedOrientation =
            if (isFullscreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun doLayout() {
        // Landscape means full screen. The player container fills the display height with no
        // margins, and the header and content views are hidden.
        val isFullscreen = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isFullscreen) {
            var uiFlag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.navigationBarColor = App.getColorExt(R.color.translucent)
                // Sticky immersive mode and the translucent navigation bar are added only on
                // Lollipop and above.
                uiFlag = uiFlag or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }

            window.decorView.systemUiVisibility = uiFlag

            (findViewById<FrameLayout>(R.id.fragmentContainer).layoutParams as? ViewGroup.MarginLayoutParams)
                ?.apply {
                    leftMargin = 0
                    topMargin = 0
                    rightMargin = 0
                    // The height is the display height, because in landscape the player fills the
                    // screen.
                    height = resources.displayMetrics.heightPixels
                }
            findViewById<FrameLayout>(R.id.fragmentContainer).requestLayout()

            findViewById<ConstraintLayout>(R.id.buttonsGroup).visibility = View.GONE
            mutableListOf<View>(
                findViewById(R.id.image),
                findViewById(R.id.imageMask),
                findViewById(R.id.titleView),
                findViewById(R.id.courseContentGroup)
            ).forEach { it.visibility = View.GONE }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.navigationBarColor = App.getColorExt(R.color.background)
            }
            // Starting from 0 also drops every full-screen flag set by the landscape branch. The
            // light status bar needs M, and the light navigation bar needs O.
            var flags = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }

            window.decorView.systemUiVisibility = flags

            (findViewById<FrameLayout>(R.id.fragmentContainer).layoutParams as? ViewGroup.MarginLayoutParams)
                ?.apply {
                    leftMargin = App.dp(16)
                    topMargin = App.dp(96)
                    rightMargin = App.dp(16)
                    // The height keeps a 16:9 ratio inside the 16 dp side margins. Integer
                    // division truncates before the multiply: with 1000 px left after App.dp(32),
                    // 1000/16 is 62, times 9 gives 558.
                    height = (resources.displayMetrics.widthPixels - App.dp(32)) / 16 * 9
                }
            findViewById<FrameLayout>(R.id.fragmentContainer).requestLayout()

            findViewById<ConstraintLayout>(R.id.buttonsGroup).visibility = View.VISIBLE
            findViewById<RatioImageView>(R.id.image).visibility = View.VISIBLE
            findViewById<TextView>(R.id.titleView).visibility = View.VISIBLE
            // The mask and the content appear only once data has loaded, matching what
            // bindCourseData and onVideoLoaded show.
            findViewById<View>(R.id.imageMask).visibility = if (isDataLoaded) View.VISIBLE else View.GONE
            findViewById<ConstraintLayout>(R.id.courseContentGroup).visibility = if (isDataLoaded) View.VISIBLE else View.GONE
        }
    }

    private fun handle(resource: Result<MeetingInfo>) {
        // Loading shows the please-wait dialog. Success joins the meeting with the activity's
        // course name and cancels the dialog in the join callback. Error reports through
        // handle(cxt), then cancels the dialog.
        when (resource) {
            is Result.Loading -> dialogManager.showTransparentPleaseWaitDialog()
            is Result.Success -> {
                cxt.joinMeeting(course?.name, resource.data.meetingId,
                    resource.data.meetingPassword) { dialogManager.cancelPleaseWaitDialog() }
            }
            is Result.Error -> {
                resource.handle(cxt)
                dialogManager.cancelPleaseWaitDialog()
            }
        }
    }


    private fun handleError(error: Result.Error) {
        // Only a ServerErrorException shows an error dialog. Every error still switches the page
        // to the retry view.
        when (error.exception) {
            is ServerErrorException -> this.showErrorDialog(error.exception.message)
        }
        showRetryState()
    }

    private fun setCourseAvailable(isAvailable: Boolean) {
        findViewById<Group>(R.id.buyCourseButtonGroup).visibleIf(!isAvailable)
        // The plan button group is always hidden here.
        findViewById<Group>(R.id.buyPlanButtonGroup).visibleIf(false)
        findViewById<TextView>(R.id.learningButton).visibleIf(isAvailable)
    }

    private fun showLoadingState() {
        // Shows the spinner and hides the retry view.
        findViewById<Group>(R.id.noInternetView).visibility = View.GONE
        findViewById<ProgressBar>(R.id.loadingView).visibility = View.VISIBLE
    }

    private fun showRetryState() {
        // Shows the retry view and hides the spinner.
        findViewById<Group>(R.id.noInternetView).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.loadingView).visibility = View.GONE
    }

    private fun showSuccessState() {
        findViewById<Group>(R.id.noInternetView).visibility = View.GONE
        findViewById<ProgressBar>(R.id.loadingView).visibility = View.GONE
    }

    private fun track() {
        // Logs only when the intent course has an id.
        course?.id?.toString()?.let { sendCoursePreviewPageScreenView(it) }
    }

    private val cxt: CourseIntroActivity
        get() = this@CourseIntroActivity

    private class ContentListAdapter : SimpleListAdapter<ContentListAdapter.ViewHolder, Content>() {
        override fun initViewHolder(itemView: View) = ViewHolder(itemView)
        override fun getItemLayoutRes() = R.layout.holder_course_content

        class ViewHolder(item: View) : RecyclerViewHolder<Content>(item) {
            private val image: ImageView = item.findViewById(R.id.icon)
            private val textView: TextView = item.findViewById(R.id.text)

            override fun bindData(data: Content?) {
                // A null item leaves the holder's previous icon and text unchanged.
                data ?: return

                // An icon loads only for a non-empty URL. Otherwise the pending Picasso request is
                // cancelled and the image cleared, so a recycled row does not show another item's
                // icon.
                data.iconUrl
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        Picasso.get()
                            .load(it)
                            .fit().centerInside()
                            .into(image)
                    } ?: run {
                        Picasso.get().cancelRequest(image)
                        image.setImageDrawable(null)
                    }
                textView.text = data.content
            }
        }
    }

    private class LessonsListAdapter : SimpleListAdapter<LessonsListAdapter.ViewHolder, Lesson>() {
        /**
         * Set by the activity and cleared in onDestroy. The inner ViewHolder reads its current
         * value on each click.
         */
        var clickListener: ((Lesson) -> Unit)? = null

        override fun initViewHolder(itemView: View) = ViewHolder(itemView)
        override fun getItemLayoutRes() = R.layout.holder_lesson

        inner class ViewHolder(item: View) : RecyclerViewHolder<Lesson>(item) {
            private val root: View = item.findViewById(R.id.root)
            private val number: TextView = item.findViewById(R.id.number)
            private val name: TextView = item.findViewById(R.id.name)
            private val typeAndDuration: TextView = item.findViewById(R.id.duration)
            private val playIcon: View = item.findViewById(R.id.play_icon)

            init {
                root.setOnClickListener {
                    // Clicks do nothing until a lesson is bound. Binding null also clears the
                    // lesson, so clicks are ignored after that.
                    data ?: return@setOnClickListener
                    clickListener?.invoke(data ?: return@setOnClickListener)
                }
            }

            private var data: Lesson? = null
            override fun bindData(data: Lesson?) {
                this.data = data
                data ?: return
                // The row number is the one-based adapter position, zero-padded to two digits:
                // position 0 gives "01", 9 gives "10", 99 gives "100".
                number.text = (adapterPosition + 1).let {
                    if (it < 10) "0$it" else "$it"
                }
                name.text = data.title
                // A video shows a localized label, and any other type shows its raw type string.
                val type = if (data.type == "video") {
                    App.getString(R.string.course_details_subtitle)
                } else {
                    data.type
                }
                typeAndDuration.text = type + " · " + data.duration.getTimerString()
                // INVISIBLE rather than GONE keeps the row layout the same with or without the
                // icon.
                playIcon.visibility = if (data.preview) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                // Only preview lessons react to clicks.
                root.isClickable = data.preview
            }
        }
    }

    private class FaqListAdapter : SimpleListAdapter<FaqListAdapter.ViewHolder, CourseFaq>() {
        override fun initViewHolder(itemView: View) = ViewHolder(itemView)
        override fun getItemLayoutRes() = R.layout.holder_course_faq

        class ViewHolder(item: View) : RecyclerViewHolder<CourseFaq>(item) {
            private val titleText: TextView = item.findViewById(R.id.title)
            private val desc: TextView = item.findViewById(R.id.desc)

            override fun bindData(data: CourseFaq?) {
                // A null item leaves the previous title and text in place.
                data ?: return

                titleText.text = data.title
                desc.text = data.content
            }
        }
    }

    private class LiveCourseAdapter : SimpleListAdapter<LiveCourseAdapter.ViewHolder, Course>() {
        /**
         * The inner ViewHolder reads these on each click, so the activity can set or clear them at
         * any time.
         */
        internal var infoClickEvent: ((course: Course) -> Unit)? = null
        internal var liveClickEvent: ((course: Course) -> Unit)? = null

        override fun initViewHolder(itemView: View) = ViewHolder(itemView)
        override fun getItemLayoutRes() = R.layout.holder_live_course

        inner class ViewHolder(item: View) : RecyclerViewHolder<Course>(item) {
            private val image: ImageView = item.findViewById(R.id.image)
            private val title: TextView = item.findViewById(R.id.title)
            private val desc: TextView = item.findViewById(R.id.view)
            private val tag: TextView = item.findViewById(R.id.hash_tag)
            private val info: View = item.findViewById(R.id.info_icon)
            private var data: Course? = null

            init {
                item.findViewById<View>(R.id.root).apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) clipToOutline = true
                    setOnClickListener {
                        // Ignores clicks while the holder has no adapter position.
                        if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        data?.run {
                            // If live is available, a row click joins the live session; otherwise
                            // it opens the course intro.
                            if (isLiveAvailable) liveClickEvent?.invoke(data ?: return@run)
                            else infoClickEvent?.invoke(data ?: return@run)
                        }
                    }
                }

                info.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    data?.run {
                        // Opens the course intro and logs the course ID.
                        infoClickEvent?.invoke(data ?: return@run)
                        sendCoursePreviewInfoClickEvent(data?.id.toString())
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    image.transitionName = null
                    title.transitionName = null
                }
            }

            override fun bindData(data: Course?) {
                // A null item returns before data is set, so the holder keeps its previous course
                // for clicks.
                data ?: return

                this.data = data

                image.setRemoteImageSource(data.picture.originalUrl)

                tag.apply {
                    text = data.tag
                    visibleIf(!data.tag.isNullOrEmpty())
                }
                desc.text = data.getLiveAt()

                title.text = data.name
                // The icon is visible only while live is available. Then the row joins live and
                // the icon is the only way to open the intro.
                info.visibility = if (data.isLiveAvailable) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
