/*
 * Shows the user's courses in a swipe-to-refresh list and starts live course meetings from it.
 * Each resume and each "REFRESH_COURSE_LIST" broadcast triggers a fetch on the view model.
 * Observers then fill the adapter and switch between the loading, error (no-internet) and success
 * states. A live-join tap sends the course id to the view model, and the resulting Result drives a
 * please-wait dialog, the meeting join or an error report.
 */
package co.drasalix.gallara.feature.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.ServerErrorException
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.doIfExploreModeOff
import co.drasalix.gallara.util.setUpProfileIcon
import co.drasalix.gallara.util.updateProfilePic
import co.drasalix.gallara.util.handle
import co.drasalix.gallara.util.joinMeeting
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.MeetingInfo

class CoursesFragment : BaseFragment() {
    private lateinit var viewModel: CoursesViewModel
    private lateinit var courseAdapter: CourseAdapter
    private lateinit var dialogManager: DialogManager

    /**
     * Set just before each join request and read when the Success result arrives, so the meeting
     * gets the name of the course tapped most recently.
     */
    private var joiningLiveCourseName: String? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingView: ProgressBar
    private lateinit var noInternetView: Group
    private lateinit var noInternetIcon: View
    private lateinit var profileIcon: ImageView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created at attach time so the dialog manager exists before any join result can be
        // delivered.
        dialogManager = DialogManager(fragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses attachToRoot false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_course,
            container,
            false
        ).apply {
            profileIcon = findViewById(R.id.profile_icon)
            swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
            recyclerView = findViewById(R.id.recycler_view)
            loadingView = findViewById(R.id.loading)
            noInternetView = findViewById(R.id.no_internet_view)
            noInternetIcon = findViewById(R.id.no_internet_icon)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeAll, which reads the lateinit viewModel.
        viewModel = ViewModelProviders.of(this).get(CoursesViewModel::class.java)
        setUpProfileIcon(profileIcon, TabItem.COURSE)
        updateProfilePic(profileIcon)
        // initView creates courseAdapter, so it has to run before observeAll, whose success
        // observer calls courseAdapter.setData.
        initView()
        observeAll(viewModel)
        sendCourseListScreenView()
    }

    private fun initView() {
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // The three callbacks are, in order, opening a course room, joining a live session and
            // opening a course intro with its elements.
            courseAdapter = CourseAdapter(
                {
                    activity?.openCourseRoomFromLearning(it)
                },
                {
                    joinLive(it)
                },
                { course, elements ->
                    activity?.openCourseIntro(course, elements)
                }
            )
            adapter = courseAdapter
            addItemDecoration(CourseAdapter.Decoration())
        }
        swipeRefreshLayout.run {
            setColorSchemeResources(R.color.blue100)
            // The spinner started by the gesture stays on until the finish-loading observer sets
            // isRefreshing back to false.
            setOnRefreshListener {
                viewModel.refresh()
            }
        }
        // Retrying from the no-internet icon shows the progress bar at once, and the success or
        // error observer replaces it later.
        noInternetIcon.setOnClickListener {
            viewModel.refresh()
            showLoadingState()
        }
    }

    private fun observeAll(viewModel: CoursesViewModel) {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed.
        // Null event values are ignored.
        viewModel.getCoursesSuccessEvent.observe(viewLifecycleOwner) {
            it?.let {
                courseAdapter.setData(it)
                showSuccessState()
            }
        }
        viewModel.getCoursesErrorEvent.observe(viewLifecycleOwner) {
            // Overload resolution by the value's type picks which handle is called here.
            it?.let { handle(it) }
        }
        viewModel.getCoursesFinishLoadingEvent.observe(viewLifecycleOwner) {
            it?.let {
                swipeRefreshLayout.isRefreshing = false
            }
        }
        viewModel.joinLiveEvent.observe(viewLifecycleOwner) {
            it?.let { handle(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume, so the list reloads when the user returns to this screen.
        viewModel.fetch()
    }

    override fun registerCreateReceivers() {
        super.registerCreateReceivers()
        registerOnCreateEvent("REFRESH_COURSE_LIST")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only this action triggers a fetch. Any other action goes to the base fragment's
        // handling.
        when (intent?.action) {
            "REFRESH_COURSE_LIST" -> viewModel.fetch()
            else -> super.onReceive(context, intent)
        }
    }

    /**
     * Loading opens a please-wait dialog. Success joins the meeting and closes the dialog in
     * joinMeeting's callback. Error closes the dialog and passes the result to the util handle
     * extension. activity!! throws if the fragment is detached when the result arrives.
     */
    private fun handle(result: Result<MeetingInfo>) {
        when (result) {
            is Result.Loading -> {
                dialogManager.showTransparentPleaseWaitDialog()
            }
            is Result.Success -> {
                joinMeeting(
                    activity!!,
                    joiningLiveCourseName,
                    result.data.meetingId,
                    result.data.meetingPassword
                ) {
                    dialogManager.cancelPleaseWaitDialog()
                }
            }
            is Result.Error -> {
                dialogManager.cancelPleaseWaitDialog()
                result.handle(activity!!)
            }
        }
    }

    private fun joinLive(course: Course) {
        // In explore mode the join request may not be sent, so joiningLiveCourseName stays
        // unchanged.
        considerExploringMode {
            joiningLiveCourseName = course.name
            viewModel.joinLive(course.id)
        }
    }

    private fun handle(e: Result.Error) {
        // Only a ServerErrorException shows a dialog with its message. Every error, whatever its
        // type, still switches to the no-internet view.
        if (e.exception is ServerErrorException) {
            activity?.let {
                it.showErrorDialog(e.exception.message)
            }
        }
        showErrorState()
    }

    /**
     * These three methods set only the no-internet group and the progress bar. The recycler view's
     * visibility is never changed.
     */
    private fun showLoadingState() {
        noInternetView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
    }

    private fun showErrorState() {
        noInternetView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
    }

    private fun showSuccessState() {
        noInternetView.visibility = View.GONE
        loadingView.visibility = View.GONE
    }

    // Runs the action only outside explore mode; without an activity it runs directly.
    private fun considerExploringMode(action: () -> Unit) {
        // When an activity is present, the action runs only through doIfExploreModeOff.
        activity?.let {
            doIfExploreModeOff(it) { action.invoke() }
        } ?: kotlin.run { action.invoke() }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle setup.
         */
        @JvmStatic
        fun newInstance() = CoursesFragment()
    }
}
