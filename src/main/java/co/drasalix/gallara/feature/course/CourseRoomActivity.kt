/*
 * Shows a course's video player above a three-tab pager of lessons, announcements and materials,
 * and connects the view model's events, the player controller and the on-screen controls. onCreate
 * reads the course id from the intent and finishes if there is none. Otherwise it subscribes to
 * the view model before asking it to load the course. The loaded course reaches bindCourse, which
 * fills the toolbar, picks the video source and hands the course to the controller. The
 * controller's selectedLessonChanged callback keeps currentLesson and lessonStartProgress up to
 * date, and tracking and progress saving read both. Leaving goes through onBackPressed, which may
 * save progress, show a rating dialog or finish.
 */
package co.drasalix.gallara.feature.course

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import common.app.base.Drawables
import common.app.base.Layouts
import common.app.base.Strings
import app.resources.ViewIds
import app.ui2.visibleIf
import rating.RatingDialogFragment
import co.drasalix.gallara.feature.course.page.AnnouncementFragment
import app.obvevan.LessonsFragment
import co.drasalix.gallara.feature.course.page.MaterialFragment
import co.drasalix.gallara.feature.home.list.draft.DraftManager
import co.drasalix.gallara.feature.home.list.draft.model.CourseDraft
import co.drasalix.gallara.feature.instructorprofile.InstructorProfileActivity
import co.drasalix.gallara.util.ColorUtils
import co.drasalix.gallara.util.DialogUtil
import co.drasalix.gallara.util.getExpirationHint
import app.ui3.setTabTextWithViewPager2
import co.drasalix.gallara.videoplayer.PlayerEvents
import co.drasalix.gallara.videoplayer.VideoPanelView
import co.drasalix.gallara.videoplayer.VideoPlayerActivity
import co.drasalix.gallara.videoplayer.VideoTransitionView
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.course.Material
import com.google.android.material.tabs.TabLayout

/**
 * CourseRoomActivity manages Course videos and course content, including
 * lessons, announcements, and materials.
 */
class CourseRoomActivity : VideoPlayerActivity() {

    override val TAG: String
        get() = className
    /**
     * Simple class name that TAG returns; TAG reads it on each access through its getter.
     */
    private val className = CourseRoomActivity::class.java.simpleName

    /**
     * Each constant carries its tab title, resolved through ColorUtils.getString once, when the
     * enum class is first initialized.
     */
    enum class PageType(val title: String) {
        LESSONS_PAGE(ColorUtils.getString(Strings.course_enrolled_tab1)),
        ANNOUNCEMENT_PAGE(ColorUtils.getString(Strings.courseoptimization_announcement)),
        MATERIAL_PAGE(ColorUtils.getString(Strings.course_enrolled_tab2_title))
    }

    /**
     * Created on first access through ViewModelProvider, so the view model is scoped to this
     * activity and outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(CourseRoomViewModel::class.java)
    }

    /**
     * Stays -1 until readCourseIdFromIntent stores a positive id. The broadcast reload, the
     * no-internet retry and the announcement page all use this value.
     */
    private var courseId = -1

    /**
     * This order is the tab and pager order. The tab listener and PageAdapter both index this list
     * by position, so position 1 is the announcement page.
     */
    private val pageTypes = listOf(
        PageType.LESSONS_PAGE,
        PageType.ANNOUNCEMENT_PAGE,
        PageType.MATERIAL_PAGE
    )

    /**
     * Set by the controller's selectedLessonChanged callback. lessonStartProgress is that lesson's
     * watchProgressDuration at selection time, the baseline subtracted from the current time when
     * computing how much was watched.
     */
    private var currentLesson: Lesson? = null
    private var lessonStartProgress: Int = 0

    /**
     * Taken from the intent and passed to playerController.setup. Bundle.getInt returns 0 for a
     * missing key, so this is null only when the intent has no extras at all.
     */
    private var courseLessonId: Int? = null

    /**
     * Assigned in bindCourse. canPlayNextVideo and setVideoPanelVisible read it, so they need the
     * course to have been bound first.
     */
    private lateinit var videoSource: String
    /**
     * Set to true at the first onVideoLoaded and never reset here. It gates both the rating prompt
     * and the pause-and-save path on back.
     */
    private var hasVideoLoaded = false

    override val videoContainer: FrameLayout
        get() = findViewById(ViewIds.fragmentContainer)
    override val videoContainerId: Int
        get() = ViewIds.fragmentContainer

    override fun registerActions() {
        registerAction("QUESTION_STUDENT_JUST_POSTED_Q")
    }

    /**
     * Reloads the student course with the stored courseId whenever the registered action arrives.
     */
    override fun onActionReceived(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "QUESTION_STUDENT_JUST_POSTED_Q" -> viewModel.getStudentCourse(courseId)
        }
    }

    /**
     * Checks run in priority order: leave landscape, then close the chapters panel, then close the
     * material panel, and only then leave. While a video plays and no rating is due, playback is
     * paused and finishOrRate is passed as the saveProgress callback, so leaving waits for the
     * lesson update.
     */
    override fun onBackPressed() {
        when {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ->
                playerController.setFullscreen(false)
            findViewById<LessonChaptersView>(ViewIds.chaptersView).isShow -> findViewById<LessonChaptersView>(
                ViewIds.chaptersView).hide()
            findViewById<LessonMaterialView>(ViewIds.materialView).isShow -> findViewById<LessonMaterialView>(
                ViewIds.materialView).hide()
            hasVideoLoaded && !viewModel.canRateCourse() && playerController.isPlaying -> {
                playerController.pause()
                saveProgress {
                    finishOrRate()
                }
            }
            else -> finishOrRate()
        }
    }

    /**
     * Every subscription uses the activity as lifecycle owner. Selecting a lesson first saves
     * progress if playing, so the outgoing lesson's progress is stored before the controller
     * switches to the new lesson.
     */
    private fun observeViewModel(viewModel: CourseRoomViewModel) {
        viewModel.run {
            requestSelectLesson.observe(this@CourseRoomActivity, Observer { lesson ->
                if (lesson != null) {
                    saveProgressIfPlaying()
                    playerController.selectLesson(lesson)

                    (viewModel.course)?.let {
                        CourseTracker.trackCourseLessonClick(it, lesson)
                    }
                }
            })

            requestSelectLessonMaterial.observe(this@CourseRoomActivity, Observer { material ->
                if (material != null) {
                    showMaterial(material)
                }
            })

            requestSelectLessonChapter.observe(this@CourseRoomActivity, Observer { result ->
                if (result != null) {
                    // The pair's second value plus one is passed as showChapters' lessonNumber, so
                    // a value of 0 shows as lesson 1, and the same number is tracked.
                    val lesson = result.first
                    val chapterIndex = result.second
                    showChapters(lesson, chapterIndex + 1)

                    viewModel.course?.also { course ->
                        CourseTracker.trackCourseTimestampChapterClick(course, lesson, chapterIndex + 1)
                    }
                }
            })

            getCourseEvent.observe(this@CourseRoomActivity, Observer { result ->
                if (result != null) {
                    result.course?.also { course ->
                        bindCourse(course)
                    }
                }
            })

            instructorClickEvent.observe(this@CourseRoomActivity, Observer { instructorId ->
                if (instructorId != null) {
                    InstructorProfileActivity.startActivity(this@CourseRoomActivity, instructorId)
                }
            })

            // A null loading value is treated as false, which hides the progress bar.
            isLoading.observe(this@CourseRoomActivity, Observer { isLoading ->
                findViewById<ProgressBar>(
                    ViewIds.loadingView).visibleIf(isLoading ?: false)
            })

            errorMsgEvent.observe(this@CourseRoomActivity, Observer { errorMsg ->
                DialogUtil.showErrorDialog(this@CourseRoomActivity, errorMsg)
            })

            noInternetEvent.observe(this@CourseRoomActivity, Observer {
                findViewById<LinearLayout>(ViewIds.noInternetLayout).visibility = View.VISIBLE
            })

            leaveEvent.observe(this@CourseRoomActivity, Observer {
                saveProgressAndFinish()
            })
        }
    }

    /**
     * Order matters: the source is chosen before setupVideo uses it, and the controller is set up
     * last with the course and the lesson id from the intent.
     */
    private fun bindCourse(course: Course) {
        setupToolbar(course)
        // The first lesson's videoSource decides the source for the whole course. A null or empty
        // lesson list or null source falls back to "youtube".
        videoSource = course.lessons?.firstOrNull()?.videoSource ?: "youtube"
        setupVideo(videoSource)
        playerController.setup(course, courseLessonId)
    }

    private fun setupTransitionView() {
        findViewById<VideoTransitionView>(ViewIds.vdoTransition).setup(object : VideoTransitionView.NextVideoListener {
            override fun onNextVideoPlay() {
                playNextLesson()
            }
        })
    }

    /**
     * Enabling always turns on backward, forward and play. Prev and next are turned on only when
     * the controller reports a previous or next lesson; otherwise their current state is left
     * unchanged. Disabling turns off all five.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        if (enabled) {
            val icons = arrayOf(
                findViewById<ImageView>(ViewIds.backwardIcon),
                findViewById<ImageView>(ViewIds.forwardIcon),
                findViewById<ImageView>(ViewIds.playIcon))

            icons.forEach {
                it.isEnabled = true
            }

            findViewById<ImageView>(ViewIds.prevIcon).apply {
                if (playerController.hasPrev()) {
                    isEnabled = true
                }
            }

            findViewById<ImageView>(ViewIds.nextIcon).apply {
                if (playerController.hasNext()) {
                    isEnabled = true
                }
            }
        } else {
            val icons = arrayOf(
                findViewById<ImageView>(ViewIds.prevIcon),
                findViewById<ImageView>(ViewIds.backwardIcon),
                findViewById<ImageView>(ViewIds.forwardIcon),
                findViewById<ImageView>(ViewIds.nextIcon),
                findViewById<ImageView>(ViewIds.playIcon))

            icons.forEach {
                it.isEnabled = false
            }
        }
    }

    /**
     * The close button goes through onBackPressed, so it follows the same save, rate or finish
     * path as the system back.
     */
    private fun setupListeners() {
        findViewById<ImageView>(ViewIds.close).setOnClickListener {
            onBackPressed()
        }

        findViewById<ViewPager2>(ViewIds.viewPager).let {
            setupPager(it)
        }

        setupPlayerControls()

        setupChaptersView()

        setupTransitionView()
        // The retry hides the no-internet layout before reloading the course with the stored id.
        findViewById<LinearLayout>(ViewIds.noInternetLayout).setOnClickListener {
            it.visibility = View.GONE
            viewModel.getStudentCourse(courseId)
        }
    }

    /**
     * Chapter start seconds are converted to milliseconds for seekTo; for example, 90 becomes
     * 90000. The seek happens only when the player is ready, but the click is tracked in either
     * case.
     */
    private fun setupChaptersView() {
        findViewById<LessonChaptersView>(ViewIds.chaptersView).setup(object : LessonChaptersView.ChapterSelectListener {
            override fun onChapterSelected(chapter: LessonChapter, position: Int) {
                if (isPlayerReady()) {
                    playerController.seekTo((chapter.startSeconds * 1000))
                }

                viewModel.course?.also { course ->
                    currentLesson?.also { lesson ->
                        CourseTracker.trackCourseTimestampClick(course = course,
                            lesson = lesson,
                            chapterIndex = position,
                            chapterName = chapter.name,
                            chapterStartTime = chapter.startSeconds)
                    }
                }
            }
        })
    }

    /**
     * Controls start disabled and are enabled later by onLoadingStateChanged once loading ends.
     */
    private fun setupPlayerControls() {
        setControlsEnabled(false)

        findViewById<ImageView>(ViewIds.fullscreenIcon).setOnClickListener {
            playerController.setFullscreen(true)
        }

        findViewById<ImageView>(ViewIds.prevIcon).setOnClickListener {
            saveProgressIfPlaying()
            playerController.prev()
        }
        findViewById<ImageView>(ViewIds.backwardIcon).setOnClickListener {
            playerController.backward()
        }
        findViewById<ImageView>(ViewIds.playIcon).let {
            it.isEnabled = false
            it.setOnClickListener { playerController.togglePlayPause() }
        }
        findViewById<ImageView>(ViewIds.forwardIcon).setOnClickListener {
            playerController.forward()
        }
        // Tracks the end of the current lesson from its baseline and saves progress before moving
        // on, so both refer to the lesson being left.
        findViewById<ImageView>(ViewIds.nextIcon).setOnClickListener {
            currentLesson?.let {
                trackLessonEnd(it, lessonStartProgress)
            }

            saveProgressIfPlaying()
            playNextLesson()
        }

        // Cancels the pending next-video transition, restores the panel and controls, then seeks
        // to 0 and toggles playback to start again.
        findViewById<ImageView>(ViewIds.replayIcon).setOnClickListener {
            findViewById<VideoTransitionView>(ViewIds.vdoTransition).cancel()
            setVideoPanelVisible(false)
            setControlsEnabled(true)

            playerController.seekTo(0)
            playerController.togglePlayPause()
        }
    }

    /**
     * Does nothing when the player isn't ready or the current lesson is the last one.
     */
    private fun playNextLesson() {
        if (isPlayerReady()) {
            if (playerController.hasNext()) {
                playerController.next()
            }
        }
    }

    /**
     * The automatic next-video transition is offered only for the "vdocipher" source.
     */
    private fun canPlayNextVideo(): Boolean = videoSource == "vdocipher" && isPlayerReady() && playerController.hasNext()

    /**
     * Looks up the lesson after the current one; for example, at index 2 it reads lessons[3]. If
     * that index is out of range or the title is null, nothing is shown.
     */
    private fun showNextVideoTransition() {
        if (canPlayNextVideo()) {

            playerController.course?.lessons
                ?.getOrNull(playerController.currentLessonIndex + 1)
                ?.title?.let { title ->

                    setVideoPanelVisible(true)
                    setControlsEnabled(false)
                    findViewById<VideoTransitionView>(ViewIds.vdoTransition).showNextVideo(title)
                }
        }
    }

    /**
     * Applies only to the "vdocipher" source. The panel and the transition view are shown one at a
     * time, never both.
     */
    private fun setVideoPanelVisible(visible: Boolean) {
        if (videoSource != "vdocipher") return

        findViewById<VideoPanelView>(ViewIds.vdoPanel).visibleIf(!visible)
        findViewById<VideoTransitionView>(ViewIds.vdoTransition).visibleIf(visible)

        updatePlayReplayIcons(visible)
    }

    /**
     * The play icon is made INVISIBLE rather than GONE, so it keeps its layout space while the
     * replay icon is shown.
     */
    private fun updatePlayReplayIcons(visible: Boolean) {
        val replayIsVisible = visible

        findViewById<ImageView>(ViewIds.replayIcon).visibleIf(replayIsVisible)
        findViewById<ImageView>(ViewIds.playIcon).visibility = if (replayIsVisible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The subtitle shows the expiration hint and is hidden when that hint is null or blank.
     */
    private fun setupToolbar(course: Course) {
        findViewById<TextView>(ViewIds.toolbarTitle).text = course.name

        findViewById<TextView>(ViewIds.toolbarSubtitle).let { tv ->
            tv.text = getExpirationHint(course)
            tv.visibleIf(!tv.text.isNullOrBlank())
        }
    }

    private fun showChapters(lesson: Lesson, lessonNumber: Int) {
        findViewById<LessonChaptersView>(ViewIds.chaptersView).show(lesson, lessonNumber, playerController.currentTimeSeconds)
    }

    private fun showMaterial(material: Material) {
        findViewById<LessonMaterialView>(ViewIds.materialView).show(material)
    }

    /**
     * Records the lesson end for tracking and then finishes; no progress is saved on this path.
     */
    private fun saveProgressAndFinish() {
        currentLesson?.let {
            trackLessonEnd(it, lessonStartProgress)
        }
        finish()
    }

    /**
     * The rating dialog is offered only after a video has loaded and the view model allows rating;
     * otherwise the activity finishes.
     */
    private fun finishOrRate() {
        if (hasVideoLoaded && viewModel.canRateCourse()) {
            playerController.pause()
            showRatingDialog()
        } else {
            saveProgressAndFinish()
        }
    }

    /**
     * After showing the dialog, progress is the current time minus the baseline, as a percentage
     * of duration; for example, baseline 60, current 150 and duration 600 give (90/600)*100 = 15.
     * A zero duration returns early before dividing. The tracked lesson comes from
     * requestSelectLesson, not currentLesson.
     */
    private fun showRatingDialog() {
        RatingDialogFragment.newInstance()
            .show(supportFragmentManager, null)

        viewModel.course?.let { c ->
            val lesson = currentLesson!!
            val progress = playerController.currentTimeSeconds - lessonStartProgress
            val duration = lesson.duration
            if (duration == 0L) return@let
            val progressPercentage = (progress.toFloat() / duration) * 100

            val selectSelectedLesson = viewModel.requestSelectLesson.value
            if (selectSelectedLesson != null) {
                CourseTracker.trackCoursePlayerRatingEnter(c, selectSelectedLesson, progressPercentage)
            }
        }
    }

    /**
     * Only acts while the chapters panel is shown. It switches the panel to the new lesson if that
     * lesson has chapters, and hides it otherwise.
     */
    private fun updateChapters(lesson: Lesson, lessonNumber: Int, progress: Int) {
        findViewById<LessonChaptersView>(ViewIds.chaptersView).let {
            if (!it.isShow) return // Don't do anything if chapters view is not shown

            if (lesson.hasChapters()) {
                it.switchLesson(lesson, lessonNumber, progress)
            } else {
                it.hide()
            }
        }
    }

    /**
     * Skips lessons with zero duration, which also keeps the percentage from dividing by zero. The
     * percentage covers the span from startProgress to the current time.
     */
    private fun trackLessonEnd(lesson: Lesson, startProgress: Int) {
        if (lesson.duration == 0L) return

        viewModel.course?.let { course ->
            val progress = playerController.currentTimeSeconds
            CourseTracker.trackCourseLessonEnd(course = course,
                lesson = lesson,
                isAutoPlay = playerController.isAutoPlay,
                startTime = startProgress,
                endTime = progress,
                percentage = ((progress - startProgress).toFloat() / lesson.duration) * 100)
        }
    }

    /**
     * The callback publishes the position and lesson index to the view model, resolves
     * currentLesson by that index, and resets the baseline to the lesson's saved watch progress.
     */
    override fun createController(player: PlayerEvents): CoursePlayerController {
        return CoursePlayerController.createInstance(this, player).apply {
            selectedLessonChanged = { position, lessonIndex ->
                viewModel.selectedLessonChangeEvent.value = Pair(position, lessonIndex)
                currentLesson = course?.lessons?.get(lessonIndex)
                lessonStartProgress = currentLesson!!.watchProgressDuration
            }
        }
    }

    /**
     * Narrows the base controller to the type that createController returns.
     */
    override val playerController: CoursePlayerController
        get() = super.playerController as CoursePlayerController

    override fun createEventListener(): PlayerEvents.PlayerListener {
        return object : PlayerEvents.PlayerListener {
            override fun onInitSuccess(playWhenReady: Boolean) {
                playerController.hideSdkPlayerControls()
            }

            /**
             * The lesson number given to the chapters panel is the zero-based currentLessonIndex
             * plus one.
             */
            override fun onVideoLoaded(lessonIndex: Int) {
                hasVideoLoaded = true

                val lesson = currentLesson!!
                updateChapters(lesson, playerController.currentLessonIndex + 1, lessonStartProgress)
            }

            /**
             * While loading, chapters can't be selected and the controls are disabled. The
             * transition view is hidden on every loading change.
             */
            override fun onLoadingStateChanged(isLoading: Boolean) {
                findViewById<LessonChaptersView>(ViewIds.chaptersView).setChapterSelectable(!isLoading)

                // Video panel is invisible when transition view is visible
                setVideoPanelVisible(false)
                setControlsEnabled(!isLoading)
            }

            /**
             * Starting playback tracks a play event with the autoplay and first-play flags.
             * Stopping playback saves progress. Both happen only when the course and a current
             * lesson exist.
             */
            override fun onPlaybackStateChanged(isPlaying: Boolean) {
                findViewById<ImageView>(ViewIds.playIcon).setImageResource(
                    if (isPlaying) Drawables.ic_video_pause else Drawables.ic_video_play
                )

                playerController.course?.let { c ->
                    if (currentLesson != null) {
                        if (isPlaying) {
                            currentLesson?.let { lesson ->
                                CourseTracker.trackCourseLessonPlay(
                                    course = c,
                                    lesson = lesson,
                                    isAutoPlay = playerController.isAutoPlay,
                                    isFirstPlay = playerController.isFirstPlay)
                            }
                        } else {
                            // Save progress if not playing
                            saveProgress()
                        }
                    }
                }
            }

            /**
             * Position arrives in milliseconds and is divided with integer division; for example,
             * 12345 becomes 12 seconds.
             */
            override fun onProgress(position: Int) {
                findViewById<LessonChaptersView>(ViewIds.chaptersView).apply {
                    if (isShow) {
                        onLessonProgress(position / 1000)
                    }
                }
            }

            /**
             * Tracks and saves the finished lesson first. It then shows the transition for
             * vdocipher sources, or moves straight to the next lesson otherwise.
             */
            override fun onVideoEnded() {
                currentLesson?.let { lesson ->
                    trackLessonEnd(lesson, lessonStartProgress)
                }
                saveProgress()
                if (canPlayNextVideo()) {
                    showNextVideoTransition()
                } else {
                    playNextLesson()
                }
            }
        }
    }

    private fun saveProgressIfPlaying() {
        if (playerController.isPlaying) {
            saveProgress()
        }
    }

    /**
     * updateProgress yields the lesson to store. When it returns null, nothing is sent to the view
     * model and func is not run.
     */
    private fun saveProgress(func: (() -> Unit)? = null) {
        playerController.updateProgress()?.let { lesson ->
            viewModel.updateLessonAsync(lesson, func)
        }
    }

    /**
     * Only the announcement tab is tracked; the other tabs do nothing here.
     */
    private fun trackPageSelected(pageType: PageType) {
        viewModel.course?.let { course ->
            when (pageType) {
                PageType.ANNOUNCEMENT_PAGE -> CourseTracker.trackCoursePlayerAnnouncementView(course)
                else -> Unit
            }
        }
    }

    /**
     * An offscreen page limit of 3 covers all three pages, so every tab's fragment stays alive
     * while switching. Tab titles follow pageTypes order.
     */
    private fun setupPager(viewPager: ViewPager2) {
        viewPager.run {
            adapter = PageAdapter(supportFragmentManager, lifecycle)
            offscreenPageLimit = 3
        }

        // Setup Tab
        val tabLayout = findViewById<TabLayout>(ViewIds.tabLayout)
        val titles = pageTypes.map { pageType -> pageType.title }

        tabLayout.setTabTextWithViewPager2(viewPager, titles)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.position?.let {
                    trackPageSelected(pageTypes[it])
                }
            }
        })
    }

    /**
     * Pauses and saves progress only when the player is ready and playing.
     */
    override fun onPause() {
        super.onPause()
        if (isPlayerReady()) {
            if (playerController.isPlaying) {
                playerController.pause()
                saveProgress()
            }
        }
    }

    /**
     * Saves the loaded course as a draft whenever the activity stops.
     */
    override fun onStop() {
        super.onStop()
        viewModel.course?.let {
            DraftManager.getInstance().saveDraft(CourseDraft(it))
        }
    }

    /**
     * A Course parcelable's id takes precedence. Otherwise COURSE_ID is accepted only when
     * positive, so a missing key, which reads as 0, is rejected.
     */
    private fun readCourseIdFromIntent() {
        val courseId: Int? = intent?.run {
            extras?.getParcelable<Course>("DATA_PARCELABLE")?.id
                ?: extras?.getInt("COURSE_ID")?.takeIf { it > 0 }
        }

        if (courseId != null) {
            this.courseId = courseId
            courseLessonId = intent?.extras?.getInt("COURSE_LESSON_ID")
        } else {
            // finish() only schedules teardown, so onCreate checks isFinishing after this
            // returns.
            finish()
            return
        }
    }

    private fun observeViewModelAndLoad(viewModel: CourseRoomViewModel) {
        observeViewModel(viewModel)
        viewModel.getStudentCourse(courseId)
    }

    /**
     * The content view is set before any findViewById. Observers are attached before the load is
     * requested, and listeners are set up after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_course_room)

        readCourseIdFromIntent()
        if (isFinishing) return

        observeViewModelAndLoad(viewModel)
        setupListeners()
    }

    override fun getVdoPanelView(): VideoPanelView {
        return findViewById(ViewIds.vdoPanel)
    }

    /**
     * The video container fills the whole screen, the toolbar is hidden, and the panel switches to
     * its fullscreen style.
     */
    override fun onFullScreen() {
        findViewById<FrameLayout>(ViewIds.fragmentContainer).layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        findViewById<Toolbar>(ViewIds.toolBar).visibility = View.GONE

        findViewById<VideoPanelView>(ViewIds.vdoPanel).setFullscreenStyle(true)
    }

    /**
     * Restores the container to wrap its content height, shows the toolbar and turns off the
     * panel's fullscreen style.
     */
    override fun onNormalScreen() {
        findViewById<FrameLayout>(ViewIds.fragmentContainer).layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        findViewById<Toolbar>(ViewIds.toolBar).visibility = View.VISIBLE

        findViewById<VideoPanelView>(ViewIds.vdoPanel).setFullscreenStyle(false)
    }

    /**
     * Positions map through pageTypes. The announcement page receives the stored courseId, and the
     * else branch covers MATERIAL_PAGE.
     */
    inner class PageAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
        private val dataList: List<PageType>
            get() = pageTypes

        override fun createFragment(position: Int): Fragment = when (dataList[position]) {
            PageType.LESSONS_PAGE -> LessonsFragment.newInstance()
            PageType.ANNOUNCEMENT_PAGE -> AnnouncementFragment.newInstance(courseId)
            else -> MaterialFragment.newInstance()
        }

        override fun getItemCount(): Int = dataList.size
    }
}
