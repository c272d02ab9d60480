/*
 * Shows an instructor's courses or regular-class topics, chosen by an integer list type passed in
 * the intent extras. onCreate sets the layout, installs the adapter and title, subscribes to the
 * view model, then asks it to fetch using the type and instructor id. The view model pushes list
 * items into the adapter and toggles the progress bar. It also emits click events, each of which
 * opens a course intro or live-topic screen and records an analytics event. The companion launcher
 * writes the same extra keys that the lazy properties read.
 */
package co.drasalix.gallara.feature.instructorprofile.courselist

import analytics.TrackerFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.course.list.InstructorCourseListAdapter
import app.course.list.InstructorListType
import app.course.list.InstructorTracker
import app.course.list.SubItem
import app.liveclass.ui.RegularClassTracker
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import instructorprofile.courselist.InstructorCourseListViewModel
import co.drasalix.gallara.feature.content.course.CourseIntroActivity
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveTopic

class InstructorCourseListActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(InstructorCourseListViewModel::class.java) }

    private val courseType by lazy {
        // Falls back to 0 when there are no extras. Any value other than
        // InstructorListType.COURSE.ordinal selects the regular-class title in setupViews.
        intent.extras?.getInt("COURSE_TYPE") ?: 0
    }

    private val instructorId by lazy {
        // -1 only when the intent carries no extras at all. With extras present but the key
        // absent, Bundle.getInt returns 0 instead.
        intent.extras?.getInt("INSTRUCTOR_ID") ?: -1
    }

    private val sectionName = "instructor_profile"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_instructor_course_list)

        // Views are set up before observing, because updateCourseList casts the RecyclerView's
        // adapter and needs it installed. Observing comes before fetching so that emitted data
        // reaches the list.
        setupViews()

        observeViewModel(viewModel)

        fetchCourses()
    }

    private fun setupViews() {
        findViewById<ImageView>(ViewIds.back).setOnClickListener { onBackPressed() }

        findViewById<TextView>(ViewIds.toolbarTitle).text = getString(
            if (courseType == InstructorListType.COURSE.ordinal) {
                StringResourceIds.instructorProfile_course_title
            } else {
                StringResourceIds.instructorProfile_rc_title
            }
        )

        // updateCourseList relies on this exact adapter type through its cast.
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = InstructorCourseListAdapter()
    }

    private fun observeViewModel(vm: InstructorCourseListViewModel) {
        vm.courseListData.observe(this) {
            it?.let { data -> updateCourseList(findViewById(ViewIds.recyclerView), data) }
        }
        vm.isLoading.observe(this) {
            // A null loading value counts as not loading and hides the bar.
            findViewById<ProgressBar>(ViewIds.progressBar).visibleIf(it == true)
        }
        // Each click event first navigates, then tracks the same course. Null values are ignored.
        vm.courseClickEvent.observe(this) {
            it?.let { course ->
                openCourseIntro(course)
                trackCourseClick(course)
            }
        }
        vm.liveTopicClickEvent.observe(this) {
            it?.let { liveTopic ->
                openLiveTopic(liveTopic)
                trackLiveTopicClick(liveTopic)
            }
        }
    }

    private fun openCourseIntro(course: Course) {
        CourseIntroActivity.startActivity(this, course)
    }

    private fun openLiveTopic(liveTopic: LiveTopic) {
        LiveTopicMainActivity.startActivity(this, liveTopic.id)
    }

    private fun trackCourseClick(course: Course) {
        InstructorTracker.trackInstructorCourseClick(course)
    }

    private fun trackLiveTopicClick(liveTopic: LiveTopic) {
        // Starts from the regular-class tracker set for a topic click, adds the topic's
        // properties, and tags it with this screen's section name before sending.
        val tracker = TrackerFactory.run {
            RegularClassTracker.run {
                getRegularClassAllTrackers(StringResourceIds.action_regular_class_topic_click)
                    .appendRegularClassProperties(topic = liveTopic)
            }.property(StringResourceIds.property_section, sectionName)
        }

        TrackerFactory.track(tracker)
    }

    /**
     * The unchecked cast throws if the RecyclerView holds any other adapter type.
     */
    private fun updateCourseList(recyclerView: RecyclerView, courseList: List<SubItem>) {
        (recyclerView.adapter as InstructorCourseListAdapter).setData(courseList)
    }

    private fun fetchCourses() {
        viewModel.fetch(courseType, instructorId)
    }

    companion object {
        fun startActivity(
            activity: Activity,
            courseType: Int,
            instructorId: Int,
            launcher: ActivityResultLauncher<Intent>? = null,
        ) {
            val intent = Intent(activity, InstructorCourseListActivity::class.java).apply {
                putExtra("COURSE_TYPE", courseType)
                putExtra("INSTRUCTOR_ID", instructorId)
            }
            // With a launcher, the caller can receive this screen's result. Without one, it is a
            // plain start with no result callback.
            launcher?.launch(intent) ?: activity.startActivity(intent)
        }
    }
}
