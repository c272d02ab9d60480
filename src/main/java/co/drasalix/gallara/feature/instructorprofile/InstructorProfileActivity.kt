/*
 * Shows an instructor's profile: a header with either a photo or an intro video, a summary card,
 * and a tab bar kept in step with a RecyclerView of sections. onCreate sets the layout, connects
 * the adapter to a TabRecyclerSync, subscribes to the view model's LiveData, and only then asks it
 * to fetch by the id read from the launching intent. Section lists feed both the adapter and the
 * tab bar, profile data binds the header card, and click events coming back through the view model
 * open other screens and send tracking events. The inherited player's screen hooks switch the
 * layout between normal and full screen by hiding the non-video views and resizing the app bar and
 * video area.
 */
package co.drasalix.gallara.feature.instructorprofile

import analytics.TrackerFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.feature.content.course.CourseIntroActivity
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity
import co.drasalix.gallara.feature.instructorprofile.courselist.InstructorCourseListActivity
import co.drasalix.gallara.util.ReminderBannerView
import co.drasalix.gallara.videoplayer.VideoPanelView
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.instructor.InstructorProfileSectionData
import co.gallara.datamodel.model.live.LiveTopic
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.player.AbstractVideoActivity
import app.player.BaseVideoPlayer
import app.course.list.InstructorProfileViewModel
import app.course.list.InstructorTabsAdapter as InstructorProfileAdapter
import app.course.list.InstructorTracker
import app.course.list.InstructorListType
import app.course.list.InstructorTab
import app.course.list.ViewAttachListener
import app.liveclass.ui.RegularClassTracker
import resources.R
import app.profile.FullTutorProfileBottomSheet
import app.ui3.AskRouter
import app.ui3.TabRecyclerSync
import app.ui3.setFitImageUrl
import kotlin.math.abs

class InstructorProfileActivity : AbstractVideoActivity() {

    private val simpleClassName = InstructorProfileActivity::class.java.simpleName
    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same instance
     * outlives configuration changes; first touched in observeViewModel during onCreate.
     */
    private val viewModel: InstructorProfileViewModel by lazy {
        ViewModelProvider(this)[InstructorProfileViewModel::class.java]
    }

    /**
     * Reads the extra written by startActivity below. If the intent has no extras at all the id is
     * -1; if extras exist without this key, Bundle.getInt yields 0 instead.
     */
    private val instructorId: Int by lazy {
        intent.extras?.getInt("INSTRUCTOR_ID") ?: -1
    }

    /**
     * Sent as the section property only with live-topic click tracking.
     */
    private val sectionName: String = "instructor_profile"

    /**
     * Lazy so the findViewById calls run after setContentView; its first use is in setupViews. The
     * selection callback collapses the app bar before handing the position to onTabSelected for
     * tracking.
     */
    private val tabController: TabRecyclerSync by lazy {
        TabRecyclerSync(this,
            findViewById(R.id.tabLayout),
            findViewById(R.id.recyclerView),
            { pos ->
                findViewById<AppBarLayout>(R.id.appBar).setExpanded(false)
                onTabSelected(pos)
            })
    }

    companion object {
        /**
         * With a launcher the caller receives this screen's result; launch returns Unit, so the
         * elvis branch runs only when launcher is null.
         */
        fun startActivity(activity: Activity, instructorId: Int, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(activity, InstructorProfileActivity::class.java).apply {
                putExtra("INSTRUCTOR_ID", instructorId)
            }
            launcher?.launch(intent) ?: activity.startActivity(intent)
        }
    }

    override val TAG: String
        get() = simpleClassName

    override val videoContainer: FrameLayout
        get() = findViewById(R.id.videoFragmentContainer)

    override val vdoPanelView: VideoPanelView
        get() = findViewById(R.id.vdoPanel)

    /**
     * setupViews must come after setContentView because it and the lazy tabController look up
     * views in that layout, and the adapter must be installed before the observers pass it data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instructor_profile)
        setupViews()
        observeViewModel(viewModel)
        fetchInstructor()
    }

    private fun fetchInstructor() {
        viewModel.fetch(instructorId)
    }

    override val videoContainerId: Int
        get() = R.id.videoFragmentContainer

    /**
     * Registers for the quota broadcast that onBroadcastReceived handles below.
     */
    override fun onCreateSetup() {
        registerBroadcastReceiver("QUESTION_QUOTA_UPDATED")
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        // Only the quota action is handled; the cast relies on setupViews having installed the
        // InstructorProfileAdapter.
        when (intent?.action) {
            "QUESTION_QUOTA_UPDATED" -> {
                (findViewById<RecyclerView>(R.id.recyclerView).adapter as InstructorProfileAdapter).notifyUpdateQuota()
            }
        }
    }

    private fun setupViews() {
        findViewById<ImageView>(R.id.close).setOnClickListener { onCloseClick(it) }
        // The adapter reports which item positions attach to and detach from the window, letting
        // tabController move the selected tab while the user scrolls.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = InstructorProfileAdapter(object: ViewAttachListener {
            override fun onViewAttachedToWindow(position: Int) {
                tabController.updateSelectedTabByViewAttach(position)
            }

            override fun onViewDetachedFromWindow(position: Int) {
                tabController.updateSelectedTabByViewDetached(position)
            }
        })
        // Runs after the adapter is set; the padding is 16dp on the left and right only.
        tabController.init()
        tabController.setTabLayoutPadding(16.dp(), 0, 16.dp(), 0)
    }

    /**
     * The close button behaves like the system back action.
     */
    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") v: View) {
        onBackPressed()
    }

    private fun observeViewModel(viewModel: InstructorProfileViewModel) {
        // A new section list rebuilds both the adapter content and the tab bar; null values are
        // ignored here and in every observer below.
        viewModel.profileSectionsUpdatedEvent.observe(this) {
            if (it != null) {
                val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
                updateAdapterData(recyclerView, it)
                updateTabs(it)
            }
        }
        viewModel.profileDataUpdatedEvent.observe(this) {
            if (it != null) {
                bindInstructor(it.instructor, canShowTutors(it))
            }
        }
        // Shows the spinner only for true, so null or false hides it.
        viewModel.isLoading.observe(this) {
            visibleIf(findViewById<ProgressBar>(R.id.progressBar), it == true)
        }
        // Each click event first opens the target screen, then records tracking.
        viewModel.watchMoreEvent.observe(this) {
            if (it != null) {
                openInstructorCourseList(it)
                trackAllClick(it)
            }
        }
        viewModel.courseClickEvent.observe(this) {
            if (it != null) {
                openCourseIntro(it)
                trackCourseClick(it)
            }
        }
        viewModel.liveTopicClickEvent.observe(this) {
            if (it != null) {
                openLiveTopic(it)
                trackLiveTopicClick(it)
            }
        }
        viewModel.askEvent.observe(this) {
            if (it != null) {
                startAskingInstructor(it)
            }
        }
        viewModel.inhouseTutorClickEvent.observe(this) {
            if (it != null) {
                showTutorInfoDialog(it)
            }
        }
    }

    /**
     * True when the instructor offers tutoring or at least one in-house tutor exists; drives the
     * tutor badge on the card.
     */
    private fun canShowTutors(data: InstructorProfileSectionData): Boolean {
        return data.instructor.hasTutorService() || data.inhouseTutors.isNotEmpty()
    }

    /**
     * Ask events from instructors without tutor service are dropped. Otherwise a User is built
     * from the instructor's name and askableTutorId, which must be non-null whenever
     * hasTutorService is true, or the !! throws.
     */
    private fun startAskingInstructor(instructor: Instructor) {
        if (instructor.hasTutorService()) {
            TrackerFactory.track(
                InstructorTracker.run {
                    getInstructorAllTrackers(R.string.action_instructor_ask_card_click)
                        .appendInstructorProperties(instructor)
                },
            )
            val user = User()
            user.username = instructor.name
            user.id = instructor.askableTutorId!!
            AskRouter.startAskingWithoutCamera(this, user)
        }
    }

    private fun openCourseIntro(course: Course) {
        CourseIntroActivity.startActivity(this, course, resultLauncher = resultLauncher)
    }

    /**
     * Only the enum's ordinal is sent, so reordering InstructorListType changes the value the list
     * screen receives.
     */
    private fun openInstructorCourseList(type: InstructorListType) {
        InstructorCourseListActivity.startActivity(this, type.ordinal, instructorId, launcher = resultLauncher)
    }

    private fun showTutorInfoDialog(tutorId: Int) {
        FullTutorProfileBottomSheet.newInstance(tutorId).show(supportFragmentManager, null)
    }

    private fun openLiveTopic(liveTopic: LiveTopic) {
        LiveTopicMainActivity.startActivity(this, liveTopic.id, launcher = resultLauncher)
    }

    private fun trackCourseClick(course: Course) {
        InstructorTracker.trackInstructorCourseClick(course)
    }

    private fun trackLiveTopicClick(liveTopic: LiveTopic) {
        // Wraps the regular-class click trackers with a section property set to sectionName.
        TrackerFactory.track(
            TrackerFactory.property(
                with(RegularClassTracker) {
                    getRegularClassAllTrackers(R.string.action_regular_class_topic_click)
                        .appendRegularClassProperties(topic = liveTopic)
                },
                R.string.property_section,
                sectionName,
            ),
        )
    }

    /**
     * Looks up the section at the given position in the latest section list and maps its type to a
     * tracking action; for example, a CourseSection there sends the what-I-teach action. Positions
     * past the end, EmptySection and any other type return without tracking.
     */
    internal fun onTabSelected(position: Int) {
        viewModel.profileSectionsUpdatedEvent.value?.let {
            val data = it.getOrNull(position)
            val action = when (data) {
                is InstructorTab.AboutSection -> R.string.action_instructor_about_tab
                is InstructorTab.CourseSection -> R.string.action_instructor_what_i_teach_tab
                is InstructorTab.TutorSection -> R.string.action_instructor_online_tutoring_tab
                else -> return
            }
            TrackerFactory.track(InstructorTracker.getInstructorAllTrackers(action))
        }
    }

    private fun trackAllClick(type: InstructorListType) {
        // Used as an expression, this when must cover every InstructorListType value, so adding a
        // value requires a branch here.
        val action = when (type) {
            InstructorListType.COURSE -> R.string.action_instructor_all_course_click
            InstructorListType.LIVETOPIC -> R.string.action_instructor_all_rc_click
        }
        TrackerFactory.track(InstructorTracker.getInstructorAllTrackers(action))
    }

    private fun setToolbarScrollable(scrollable: Boolean) {
        val collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.collapsing)
        (collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).apply {
            // Scrollable lets the toolbar collapse until its minimum height; otherwise it stays
            // fixed. Reassigning layoutParams afterwards makes the layout apply the changed flags.
            scrollFlags = if (scrollable) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            } else {
                AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
            collapsingToolbar.layoutParams = this
        }
    }

    private fun updateAdapterData(recyclerView: RecyclerView, data: List<InstructorTab>) {
        (recyclerView.adapter as InstructorProfileAdapter).setData(data)
    }

    /**
     * Makes the card visible, then picks photo or video. The photo shows when there is no video id
     * or the video source is blank; the video only plays when both are non-blank, which is why the
     * !! calls below cannot see null.
     */
    private fun bindInstructor(instructor: Instructor, canShowTutors: Boolean) {
        val card = findViewById<View>(R.id.card)
        card.visibility = View.VISIBLE
        val hasVideo = !instructor.videoId.isNullOrBlank()
        val isPhotoVisible = !hasVideo || instructor.videoSource.isNullOrBlank()

        bindToolbarFade(isPhotoVisible)
        findViewById<TextView>(R.id.toolbarTitle).text = instructor.name

        // photo
        visibleIf(findViewById<ImageView>(R.id.photo), isPhotoVisible)
        visibleIf(findViewById<ImageView>(R.id.gradient), isPhotoVisible)

        // video
        setVideoLayoutVisible(hasVideo && !isPhotoVisible)
        if (isPhotoVisible) {
            instructor.avatar?.let {
                findViewById<ImageView>(R.id.photo).setFitImageUrl(it)
            }
        } else {
            playVideo(instructor.videoId!!, instructor.videoSource!!)
        }

        // basic info
        card.findViewById<TextView>(R.id.name).text = instructor.name
        card.findViewById<TextView>(R.id.subject).text = instructor.subjectDescription
        // The separator dot appears only when both live topics and courses are counted.
        visibleIf(
            card.findViewById<CircleImageView>(R.id.dot),
            instructor.liveTopicCount > 0 && instructor.courseCount > 0)
        visibleIf(card.findViewById<TextView>(R.id.tutor), canShowTutors)
        visibleIfAndSetup(
            card.findViewById<TextView>(R.id.hashtag),
            instructor.hashTags.isNotEmpty()) {
            // Only the first hashtag is shown.
            text = instructor.hashTags.firstOrNull() ?: ""
        }
        visibleIfAndSetup(
            card.findViewById<TextView>(R.id.liveTopicNum),
            instructor.liveTopicCount > 0) {
            text = instructor.liveTopicCount.toString()
        }
        visibleIfAndSetup(
            card.findViewById<TextView>(R.id.courseNum),
            instructor.courseCount > 0) {
            text = instructor.courseCount.toString()
        }
        visibleIfAndSetup(
            card.findViewById<TextView>(R.id.liveTopic),

            instructor.liveTopicCount > 0) {
            // The singular string is chosen only for a count of exactly 1; this block only runs
            // for counts above zero, so every other case is plural, e.g. 3 topics.
            text = getString(
                if (instructor.liveTopicCount == 1) {
                    R.string.instructorProfile_rcAvailable
                } else {
                    R.string.instructorProfile_rcAvailable_plural
                },
            )
        }
        visibleIfAndSetup(
            card.findViewById<TextView>(R.id.course),
            instructor.courseCount > 0) {
            text = getString(
                if (instructor.courseCount == 1) {
                    R.string.instructorProfile_courseAvailable
                } else {
                    R.string.instructorProfile_courseAvailable_plural
                },
            )
        }
        // The retirement banner appears only for inactive instructors.
        visibleIfAndSetup(
            card.findViewById<ReminderBannerView>(R.id.retireHint),
            !instructor.isActive) {
            setPadding(0)
        }
    }

    /**
     * Without a photo the toolbar background is fully opaque and never fades. The listener
     * computes percent as the absolute offset over totalScrollRange: an offset of -150 with a
     * range of 300 gives 0.5, leaving the title invisible and setting alpha to the decelerated
     * value 0.75; the title shows only at exactly 1, when fully collapsed.
     */
    private fun bindToolbarFade(isPhotoVisible: Boolean) {
        val interpolator = DecelerateInterpolator()
        findViewById<View>(R.id.toolbarBackground).alpha = if (isPhotoVisible) 0f else 1f
        findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset ->
            val percent = abs(offset).toFloat() / appBar.totalScrollRange
            if (percent == 1f) {
                findViewById<TextView>(R.id.toolbarTitle).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.toolbarTitle).visibility = View.INVISIBLE
            }
            if (isPhotoVisible) {
                findViewById<View>(R.id.toolbarBackground).alpha = interpolator.getInterpolation(percent)
            }
        })
    }

    /**
     * Clears and rebuilds every tab on each update, skipping EmptySection entries. Only the
     * element at index 0 is passed true for selection, so if that element is empty no tab is
     * selected by this loop.
     */
    private fun updateTabs(tabData: List<InstructorTab>) {
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.removeAllTabs()
        tabData.forEachIndexed { index, data ->
            if (data is InstructorTab.EmptySection) return@forEachIndexed
            val title = tabTitleOf(data)
            tabLayout.addTab(tabLayout.newTab().setText(title), index == 0)
        }
    }

    private fun tabTitleOf(tab: InstructorTab): String {
        return tab.tabTitle
    }

    private fun setVideoLayoutVisible(visible: Boolean) {
        visibleIf(findViewById<RelativeLayout>(R.id.videoLayout), visible)
    }

    private fun playVideo(videoId: String, videoSource: String) {
        switchVideo(AbstractVideoActivity.VideoData(videoId, videoSource), false)
    }

    override val externalListener: BaseVideoPlayer.PlayerListener?
        get() = playerListener

    /**
     * Whenever the player reports initialisation, it cues the current video at its start second;
     * nothing happens if no video has been chosen yet.
     */
    private val playerListener: BaseVideoPlayer.PlayerListener by lazy {
        object : BaseVideoPlayer.PlayerListener {
            override fun onInitSuccess(success: Boolean) {
                currentVideo?.let {
                    playerController.cueVideo(it.videoId, it.startSec)
                }
            }
        }
    }

    /**
     * Restores the four content views and toolbar scrolling, gives the app bar wrap-content height
     * and places the video below a 56dp top margin. The margin params are changed in place, so
     * requestLayout is needed for them to take effect.
     */
    override fun onNormalScreen() {
        listOf<View>(
            findViewById<ConstraintLayout>(R.id.toolbar),
            findViewById(R.id.card),
            findViewById<TabLayout>(R.id.tabLayout),
            findViewById<RecyclerView>(R.id.recyclerView)).forEach {
            it.visibility = View.VISIBLE
        }
        setToolbarScrollable(true)
        findViewById<AppBarLayout>(R.id.appBar).layoutParams = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT,
            CoordinatorLayout.LayoutParams.WRAP_CONTENT,
        )
        (findViewById<RelativeLayout>(R.id.videoLayout).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            topMargin = 56.dp()
        }
        findViewById<RelativeLayout>(R.id.videoLayout).requestLayout()
    }

    /**
     * Mirrors onNormalScreen: the content views are removed from layout, the toolbar stops
     * scrolling, and the app bar and video area fill the screen with no top margin.
     */
    override fun onFullScreen() {
        listOf<View>(
            findViewById<ConstraintLayout>(R.id.toolbar),
            findViewById(R.id.card),
            findViewById<TabLayout>(R.id.tabLayout),
            findViewById<RecyclerView>(R.id.recyclerView)).forEach {
            it.visibility = View.GONE
        }
        setToolbarScrollable(false)
        findViewById<AppBarLayout>(R.id.appBar).layoutParams = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT,
            CoordinatorLayout.LayoutParams.MATCH_PARENT)
        (findViewById<RelativeLayout>(R.id.videoLayout).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            topMargin = 0
        }
        findViewById<RelativeLayout>(R.id.videoLayout).requestLayout()
    }

}
