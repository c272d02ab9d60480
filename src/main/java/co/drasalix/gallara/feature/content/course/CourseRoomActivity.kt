/*
 * Runs a course's video player next to a three-tab pager of lessons, announcements and materials.
 * It reads a course id from the launching intent and asks the course view model to load that
 * course. It then reacts to the view model's events: it opens videos, shows chapter and material
 * overlays, opens the instructor profile and sends tracking calls. Player callbacks come back
 * through externalListener to highlight the current chapter, save lesson progress and move on to
 * the next lesson. The extras must be read before bindViewModel, because bindViewModel ends by
 * requesting the course for courseId.
 */
package co.drasalix.gallara.feature.content.course

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.course.ChapterUiModel
import app.course.CourseRoomViewModel
import app.course.CourseTracker
import app.obvevan.ObveVanFragment
import app.obvevan.LessonsFragment
import app.obvevan.MaterialsFragment
import app.config2.AppPrefs
import app.home.holder.QuestionDraft as RecentDraft
import app.home.holder.RecentDraftManager
import app.player.AbstractVideoActivity
import app.player.BaseVideoPlayer
import res.R
import app.ui2.visibleIf
import app.ui3.getExpirationHint
import app.ui3.getString
import app.ui3.setTabTextWithViewPager2
import app.ui3.showErrorDialog
import app.landevan.LandeVanAnalytics
import co.drasalix.gallara.feature.instructorprofile.InstructorProfileActivity
import co.drasalix.gallara.videoplayer.VideoPanelView
import co.drasalix.gallara.videoplayer.VideoTransitionView
import co.gallara.apimodule.debugger.Crash
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.course.Material
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_course_room.*
import rating.RatingDialogFragment

class CourseRoomActivity : AbstractVideoActivity() {

    private val simpleName: String = CourseRoomActivity::class.java.simpleName

    /**
     * Created lazily on first access and scoped to this activity, so the observers and the pager
     * fragments share one CourseRoomViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CourseRoomViewModel::class.java) }

    /**
     * The order of this list sets both the tab order and the fragment order, because tab positions
     * index into it in onTabSelected and in PageAdapter.
     */
    private val pages = listOf(
        CoursePage.LESSONS_PAGE,
        CoursePage.ANNOUNCEMENT_PAGE,
        CoursePage.MATERIAL_PAGE
    )

    /**
     * Holds -1 until readIntentExtras finds a positive id.
     */
    private var courseId: Int = -1
    /**
     * Bundle.getInt gives 0 for a missing key, so this is 0 rather than null whenever extras exist
     * without a lesson id.
     */
    private var selectedLessonId: Int? = null
    /**
     * Set in applyCourse from the first lesson. Reading it before a course has arrived throws
     * UninitializedPropertyAccessException, and canPlayNextLesson and updateVideoVisibility both
     * read it.
     */
    private lateinit var videoSource: String
    /**
     * Set to true by the first onVideoLoaded and never reset here. It gates pausing on back and
     * opening the rating dialog.
     */
    private var videoLoaded = false

    override val TAG: String get() = simpleName

    override val vdoPanelView: VideoPanelView get() = vdoPanel

    override val videoContainer: FrameLayout get() = fragmentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_room)

        readIntentExtras()
        bindViewModel(viewModel)
        setupViews()
    }

    override fun registerReceivers() {
        super.registerReceivers()
        registerActionReceiver("QUESTION_STUDENT_JUST_POSTED_Q")
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        when (intent?.action) {
            "QUESTION_STUDENT_JUST_POSTED_Q" -> {
                // Reloads the same course. The result comes back through getCourseEvent into
                // applyCourse, which selects selectedLessonId again.
                viewModel.getStudentCourse(courseId)
            }
        }
    }

    override val videoContainerId: Int get() = R.id.fragmentContainer

    override fun onBackPressed() {
        // Back is handled in priority order: leave full screen in landscape, then close the
        // chapter overlay, then close the material overlay, then save progress while playing, and
        // otherwise finish.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && isPlayerInitialized()) {
            playerController.fullScreen(false)
        } else {
            if (chaptersView.isShow) {
                chaptersView.hide()
            } else if (materialView.isShow()) {
                materialView.hide()
            } else if (videoLoaded && playerController.isPlaying) {
                playerController.pause()
                // Finishing waits in the callback until the asynchronous progress update for the
                // paused position has completed.
                updateCurrentLesson {
                    saveProgressAndFinish()
                }
            } else {
                saveProgressAndFinish()
            }
        }
    }

    override fun onFullScreen() {
        // In full screen the video container fills the parent and the toolbar is hidden.
        // onNormalScreen restores a wrap-content height.
        fragmentContainer.layoutParams = RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        toolBar.visibility = View.GONE
    }

    override fun onNormalScreen() {
        fragmentContainer.layoutParams = RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        toolBar.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // Checking isPlayerInitialized first keeps playerController from being touched before the
        // player exists. The pause position is then saved.
        if (isPlayerInitialized() && playerController.isPlaying) {
            playerController.pause()
            updateCurrentLesson()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stores the loaded course as a recent draft each time the activity stops. Nothing is
        // saved if the course never loaded.
        viewModel.course?.let {
            RecentDraftManager.getInstance().saveDraft(RecentDraft.RecentCourseDraft(it))
        }
    }

    private fun readIntentExtras() {
        // An id from a parcelled Course wins. Otherwise COURSE_ID is used only if it is positive,
        // so a missing key (getInt returns 0) falls through to null and the activity finishes.
        val courseId = intent?.extras?.getParcelable<Course>("DATA_PARCELABLE")?.id
            ?: intent?.extras?.getInt("COURSE_ID")?.takeIf { it > 0 }
        courseId?.let { this.courseId = it } ?: run {
            finish()
            return
        }

        selectedLessonId = intent?.extras?.getInt("COURSE_LESSON_ID")
    }

    private fun bindViewModel(viewModel: CourseRoomViewModel) {
        viewModel.showVideoEvent.observe(this, Observer {
            // Each video event opens with the view model's current autoplay flag.
            it?.let { openVideo(it, viewModel.autoPlayCurrent) }
        })

        viewModel.requestSelectLessonMaterial.observe(this, Observer {
            it?.let { showMaterial(it) }
        })

        viewModel.requestSelectLessonChapter.observe(this, Observer {
            it?.run {
                // The pair's index is shifted by one, the same offset onVideoLoaded applies to
                // currentLessonIndex, so index 0 is shown and tracked as 1.
                showChapters(it.first, it.second + 1)

                // Tracking
                viewModel.course?.let {
                    CourseTracker.trackCourseTimestampChapterClick(it, this.first, this.second + 1)
                }
            }
        })

        viewModel.getCourseEvent.observe(this, Observer {
            it?.course?.let { course -> applyCourse(course) }
        })

        viewModel.onLessonClick.observe(this, Observer { lesson ->
            lesson?.let { it ->
                // Tracking
                viewModel.course?.let { course ->
                    CourseTracker.trackCourseLessonClick(course, it)
                }

                // Progress is saved before selectLesson, while the outgoing lesson is still the
                // current one.
                refreshCurrentLesson()
                viewModel.selectLesson(lesson.id)
            }
        })

        viewModel.onReviewClick.observe(this, Observer {
            onRateLessonClick()
        })

        viewModel.instructorClickEvent.observe(this, Observer {
            it?.let {
                InstructorProfileActivity.startActivity(this, it)
            }
        })

        viewModel.isLoading.observe(this, Observer {
            loadingView.visibleIf(it ?: false)
        })

        viewModel.errorMsgEvent.observe(this, Observer {
            showErrorDialog(this, it)
        })

        viewModel.noInternetEvent.observe(this, Observer {
            noInternetLayout.visibility = View.VISIBLE
        })

        viewModel.leaveEvent.observe(this, Observer {
            saveProgressAndFinish()
        })

        // The first load is requested only after every observer is registered.
        viewModel.getStudentCourse(courseId)
    }

    private fun applyCourse(course: Course) {
        bindCourseHeader(course)

        // An empty lesson list is only logged. Loading continues so the header and pager still
        // show.
        if (course.lessons.isNullOrEmpty()) {
            Crash.logException(Exception("Course id $courseId, lesson is empty"))
        }

        // The first lesson's source decides behaviour for the whole course. With no lessons it
        // defaults to "youtube", which turns off the next-lesson transition and the panel
        // toggling.
        videoSource = course.lessons?.getOrNull(0)?.videoSource ?: "youtube"

        viewModel.selectLesson(selectedLessonId)
    }

    private fun setupViews() {
        close.setOnClickListener { onCloseClicked() }

        setupPager(viewPager)

        setupChapters()

        setupVideoTransition()

        noInternetLayout.setOnClickListener { onRetryClicked() }
    }

    private fun onCloseClicked() {
        onBackPressed()
    }

    private fun onRetryClicked() {
        noInternetLayout.visibility = View.GONE
        viewModel.getStudentCourse(courseId)
    }

    private fun setupPager(viewPager: ViewPager2) {
        viewPager.adapter = PageAdapter(supportFragmentManager, lifecycle)
        // With three pages, a limit of 3 keeps every tab's fragment alive while swiping.
        viewPager.offscreenPageLimit = 3

        setTabTextWithViewPager2(tabLayout, viewPager, pages.map { it.title })

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.position?.let {
                    // The tab position maps straight into pages, so the tabs set by
                    // setTabTextWithViewPager2 must keep the same order.
                    onTabPageSelected(pages[it])
                }
            }
        })
    }

    private fun setupChapters() {
        chaptersView.setup(object : LessonChaptersView.ChapterSelectListener {
            override fun onChapterSelected(chapter: ChapterUiModel, index: Int) {
                if (isPlayerInitialized()) {
                    // Chapter starts are in seconds and seekTo takes milliseconds, so 90 becomes
                    // 90000.
                    playerController.seekTo(chapter.startSeconds * 1000)
                }

                // Tracking
                viewModel.course?.let { course ->
                    viewModel.currentLesson?.let { lesson ->
                        CourseTracker.trackCourseTimestampClick(course, lesson, index, chapter.name, chapter.startSeconds)
                    }
                }
            }
        })
    }

    private fun setupVideoTransition() {
        vdoTransition.setup(object : VideoTransitionView.OnNextVideoPlayListener {
            override fun onNextVideoPlay() {
                playNextLesson()
            }
        })
    }

    private fun showChapters(lesson: Lesson, lessonIndex: Int) {
        // Passes the current play time so the overlay can mark the chapter being watched.
        chaptersView.show(lesson, lessonIndex, playerController.currentTimeSeconds)
    }

    private fun showMaterial(material: Material) {
        materialView.show(material)
    }

    private fun showNextVideoTransition() {
        if (!canPlayNextLesson()) {
            return
        }
        // If the next lesson has no title, neither the transition nor the visibility change
        // happens.
        viewModel.nextLesson()?.title?.let {
            updateVideoVisibility(true)
            vdoTransition.showNextVideo(it)
        }
    }

    private fun canPlayNextLesson(): Boolean {
        // Chaining to the next lesson through the transition view is only possible for
        // non-"youtube" sources with a ready player and a following lesson.
        return videoSource != "youtube" &&
                isPlayerInitialized() &&
                viewModel.hasNextLesson()
    }

    private fun playNextLesson() {
        if (isPlayerInitialized() && viewModel.hasNextLesson()) {
            // Called only after a lesson has ended, so the next lesson always autoplays.
            viewModel.selectNextLesson(true)
        }
    }

    /**
     * Wraps the analytics context for the video and hands both to switchVideo in the base class.
     */
    private fun openVideo(videoData: AbstractVideoActivity.VideoData, autoPlay: Boolean) {
        // The user id becomes null when prefs hold -1. The course id falls back to the intent id
        // before the course loads, and an unknown purchase state counts as false.
        val videoInfo = LandeVanAnalytics.VideoInfo(
            AppPrefs.UserPrefs.id.takeIf { it != -1 },
            LandeVanAnalytics.TargetType.COURSE,
            viewModel.course?.id ?: courseId,
            viewModel.currentLesson?.id,
            viewModel.course?.isCoursePurchased ?: false,
            autoPlay
        )

        switchVideo(videoData, autoPlay, videoInfo)
    }

    private fun bindCourseHeader(course: Course) {
        toolbarTitle.text = course.name
        toolbarSubtitle.run {
            text = course.getExpirationHint()
            // The subtitle is hidden whenever the expiration hint is null or blank.
            visibleIf(text.isNullOrBlank().not())
        }
    }

    private fun onTabPageSelected(pageName: CoursePage) {
        // Of the three pages, only the announcement page sends a tracking event on selection.
        when (pageName) {
            CoursePage.LESSONS_PAGE -> {
            }
            CoursePage.ANNOUNCEMENT_PAGE -> {
                viewModel.course?.let {
                    CourseTracker.trackCoursePlayerAnnouncementView(it)
                }
            }
            CoursePage.MATERIAL_PAGE -> {
            }
        }
    }

    private fun updateVideoVisibility(isTransition: Boolean) {
        // "youtube" sources keep their panel as is. For other sources the panel and the transition
        // view are never shown together.
        if (videoSource == "youtube") {
            return
        }
        vdoPanel.visibleIf(!isTransition)
        vdoTransition.visibleIf(isTransition)
    }

    private fun updateChapters(lesson: Lesson, lessonIndex: Int, startSecond: Int) {
        // Only an already open overlay is switched to the new lesson. A lesson without chapters
        // closes it instead.
        if (!chaptersView.isShow) {
            return
        }

        if (lesson.hasChapters()) {
            chaptersView.switchLesson(lesson, lessonIndex, startSecond)
        } else {
            chaptersView.hide()
        }
    }

    private fun onRateLessonClick() {
        // The rating dialog opens only once a video has loaded, but the click is tracked either
        // way.
        if (videoLoaded) {
            playerController.pause()
            showRatingDialog()
        }

        // Tracking
        CourseTracker.trackCourseRatingLessonClickEvent()
    }

    private fun showRatingDialog() {
        RatingDialogFragment.newInstance().show(supportFragmentManager, null)

        // Tracking
        viewModel.course?.let { course ->
            val play = (playerController.currentTimeSeconds - viewModel.currentLessonStartSecond).toFloat()
            val percentage = (play / (viewModel.currentLesson?.duration ?: 1L)) * 100
            viewModel.currentLesson?.let { lesson ->
                CourseTracker.trackCoursePlayerRatingEnter(course, lesson, percentage)
            }
        }
    }

    private fun updateCurrentLesson(taskCallback: (() -> Unit)? = null) {
        // The optional callback is passed through to the asynchronous update. onBackPressed uses
        // it to finish only after saving.
        viewModel.updateCurrentLessonAsync(playerController.currentTimeSeconds, taskCallback)
    }

    fun refreshCurrentLesson() {
        // Progress is saved only while playing, so a paused lesson keeps the position saved when
        // it was paused.
        if (!playerController.isPlaying) {
            return
        } else {
            updateCurrentLesson()
        }
    }

    private fun saveProgressAndFinish() {
        val currentLesson = viewModel.currentLesson
        // Lesson-end tracking needs a current lesson. The activity finishes either way.
        if (currentLesson != null) {
            // Tracking
            trackLessonEnd(currentLesson, viewModel.currentLessonStartSecond)
        }
        finish()
    }

    private fun trackLessonEnd(lesson: Lesson, startSeconds: Int) {
        // A zero duration is skipped so the percentage is never divided by zero.
        if (lesson.duration == 0L) {
            return
        }
        viewModel.course?.let { course ->
            val endSeconds = playerController.currentTimeSeconds
            // For example, a start of 60 s, an end of 240 s and a 360 s duration give 180/360*100
            // = 50.
            val percentage = ((endSeconds - startSeconds).toFloat() / lesson.duration) * 100
            CourseTracker.trackCourseLessonEnd(course, lesson, playerController.isAutoPlay(), startSeconds, endSeconds, percentage)
        }
    }

    override val externalListener: BaseVideoPlayer.PlayerListener? get() {
        // Each read of the property builds a new listener object.
        return object : BaseVideoPlayer.PlayerListener {

            override fun onVideoLoaded(loadedVideoIndex: Int) {
                videoLoaded = true
                // Update lesson chapter data
                viewModel.currentLesson?.let {
                    // Once a lesson loads, an open chapter overlay is switched to it, using the
                    // same index+1 numbering as showChapters.
                    updateChapters(
                        it,
                        viewModel.currentLessonIndex + 1,
                        viewModel.currentLessonStartSecond
                    )
                }
            }

            override fun onProgress(playedMills: Int) {
                // Update chapter selection from video progress
                if (chaptersView.isShow) {
                    // Integer division drops the fraction, so 12500 ms becomes 12 s.
                    val playedSeconds = playedMills / 1000
                    chaptersView.onLessonProgress(playedSeconds)
                }
            }

            override fun onInitSuccess(success: Boolean) {
                // After the player's own controls are hidden, the pending video is either loaded
                // (which starts playback) or cued (which waits), each at its start second,
                // depending on autoPlayCurrent.
                playerController.hideSdkPlayerControls()

                currentVideo?.let {
                    if (viewModel.autoPlayCurrent) {
                        playerController.loadVideo(it.videoId, it.startSec)
                    } else {
                        playerController.cueVideo(it.videoId, it.startSec)
                    }
                }
            }

            override fun onPlaybackStateChanged(isPlaying: Boolean) {
                viewModel.course?.let { course ->
                    viewModel.currentLesson?.let { lesson ->
                        if (isPlaying) {
                            // Play starts are tracked, and every pause saves progress. Neither
                            // happens until both the course and the current lesson exist.
                            CourseTracker.trackCourseLessonPlay(course, lesson, playerController.isAutoPlay(), playerController.isFirstPlay())
                        } else {
                            updateCurrentLesson()
                        }
                    }
                }
            }

            override fun onLoadingStateChanged(isLoading: Boolean) {
                // Chapters cannot be picked while loading. Any transition view is swapped back for
                // the player panel.
                chaptersView.setChapterSelectable(isLoading.not())
                updateVideoVisibility(false)
            }

            override fun onVideoEnded() {
                // On end, the lesson is tracked and progress saved first. Then either the
                // transition is shown or, where that is not possible, playNextLesson selects the
                // next lesson directly if one exists.
                viewModel.currentLesson?.let { it ->
                    trackLessonEnd(it, viewModel.currentLessonStartSecond)
                }
                updateCurrentLesson()
                if (canPlayNextLesson()) {
                    showNextVideoTransition()
                } else {
                    playNextLesson()
                }
            }
        }
    }

    /**
     * Titles are looked up once, when the enum class is first initialized, and are not looked up
     * again afterwards.
     */
    enum class CoursePage(val title: String) {
        LESSONS_PAGE(getString(R.string.course_enrolled_tab1)),
        ANNOUNCEMENT_PAGE(getString(R.string.courseoptimization_announcement)),
        MATERIAL_PAGE(getString(R.string.course_enrolled_tab2_title));
    }

    /**
     * An inner class, so it reads the activity's pages list and its courseId at the moment each
     * fragment is created.
     */
    inner class PageAdapter(fragmentManager: FragmentManager, lifeCycle: Lifecycle): FragmentStateAdapter(fragmentManager, lifeCycle) {

        private val dataList: List<CoursePage>
            get() = pages

        override fun getItemCount() = dataList.size

        override fun createFragment(position: Int): Fragment {
            return when (dataList[position]) {
                CoursePage.LESSONS_PAGE -> LessonsFragment.newInstance()
                // Only the announcement fragment receives the course id. The other two pages take
                // no arguments.
                CoursePage.ANNOUNCEMENT_PAGE -> ObveVanFragment.newInstance(courseId)
                CoursePage.MATERIAL_PAGE -> MaterialsFragment.newInstance()
                else -> MaterialsFragment.newInstance()
            }
        }
    }
}
