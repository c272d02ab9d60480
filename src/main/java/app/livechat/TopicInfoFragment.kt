/*
 * Shows a live topic's about tab as a RecyclerView backed by TopicAdapter. Topic data comes from
 * the activity-scoped LiveTopicMainViewModel and is turned into row models by the fragment-scoped
 * LiveTopicUiViewModel. The user events that second model emits become dialogs, browser opens,
 * scroll requests and tracking, and some are passed back to the shared model. onViewCreated reads
 * topicId and installs the adapter before onActivityCreated first touches the shared model, so
 * both are ready when topic data arrives. Pause and resume are forwarded to the header row's
 * countdown timer.
 */
package app.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.course.list.InstructorTracker
import app.fragment.BaseFragment
import app.liveclass.ui.RegularClassTracker
import app.resources.R
import app.ui3.openInAppBrowserUrlLink
import analytics.TrackerFactory
import architecture.ViewModelFactory
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainViewModel
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveTopicData
import rating.RatingListDialogFragment

class TopicInfoFragment : BaseFragment() {

    companion object {

        fun newInstance(bundle: Bundle?) = TopicInfoFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Becomes -1 when the argument bundle or its LIVE_TOPIC_ID entry is missing.
     */
    private var topicId = -1

    /**
     * Kept so that each new bind removes the previous decoration; otherwise spacing would be added
     * again on every data update.
     */
    private var itemDecoration: TopicAdapter.SpacingDecoration? = null

    /**
     * Scoped to the activity, so other fragments of that activity get the same instance. The
     * factory reads topicId only when the model is first created, which must come after
     * initBundle.
     */
    private val mainViewModel by lazy {
        requireActivity().let {
            ViewModelProvider(it, ViewModelFactory { LiveTopicMainViewModel(it.application, topicId) })[LiveTopicMainViewModel::class.java]
        }
    }

    private val topicInfoViewModel by lazy {
        ViewModelProvider(this)[LiveTopicUiViewModel::class.java]
    }

    private val sourceTag = "topic_about"

    /**
     * Tracks only while the fragment is visible.
     */
    override fun onAfterResume() {
        if (isVisible) {
            TrackerFactory.track(
                RegularClassTracker.getRegularClassAllTrackers(
                    R.string.action_regular_class_about_tab
                )
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeMainViewModel(mainViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_topic_info, container, false)
    }

    override fun onPause() {
        // Stops the header countdown while paused; onResume restarts it with the stored expiry.
        // Both do nothing when the header row isn't currently bound.
        findTopicInfoHolder()?.cancelTimer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findTopicInfoHolder()?.resumeTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initBundle()

        initRecyclerView()

        observeTopicInfoViewModel(topicInfoViewModel)
    }

    private fun initBundle() {
        topicId = arguments?.getInt("LIVE_TOPIC_ID") ?: -1
    }

    private fun findTopicInfoHolder(): LiveTopicInfoViewHolder? {
        val rv = requireView().findViewById<RecyclerView>(R.id.recyclerview) ?: return null
        val topicAdapter = requireView().findViewById<RecyclerView>(R.id.recyclerview)?.adapter as? TopicAdapter
        // The position falls back to -1 when the adapter isn't a TopicAdapter, so no holder is
        // found. The safe cast also gives null when the row at that position is another holder
        // type.
        return rv.findViewHolderForAdapterPosition(
            topicAdapter?.getTopicInfoPosition() ?: -1
        ) as? LiveTopicInfoViewHolder
    }

    private fun initRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerview)
        setupRecyclerView(recyclerView)
    }

    private fun observeMainViewModel(mainViewModel: LiveTopicMainViewModel) {
        mainViewModel.getLiveTopicDataEvent.observe(viewLifecycleOwner, Observer {
            // Null events are ignored, so the list keeps its last bound data.
            it ?: return@Observer
            bindLiveTopicData(requireView().findViewById(R.id.recyclerview), it)
        })
    }

    private fun observeTopicInfoViewModel(topicInfoViewModel: LiveTopicUiViewModel) {
        topicInfoViewModel.expandEvent.observe(viewLifecycleOwner, Observer {
            // Every expand event asks the shared model to resize the pager, whatever its payload.
            mainViewModel.changeViewPagerHeightEvent.call()
        })
        topicInfoViewModel.viewMoreDetailEvent.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer

            TopicInfoDetailDialog.newInstance(it)
                .show(childFragmentManager, null)
        })
        topicInfoViewModel.openUrlEvent.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer

            openInAppBrowserUrlLink(requireActivity(), it, "")
        })
        topicInfoViewModel.instructorClickEvent.observe(viewLifecycleOwner, Observer {
            // Forwarded before the null check, so a null value also reaches the shared model.
            // Tracking happens only for a real instructor.
            mainViewModel.instructorClickEvent.value = it

            it ?: return@Observer
            trackInstructorProfile(it)
        })
        topicInfoViewModel.openSyllabusEvent.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer

            // The pair's first and second values are passed through unchanged, along with the
            // topic name from the shared model.
            val syllabusDialog = SyllabusDialog.newInstance(
                it.first,
                it.second,
                mainViewModel.liveTopic?.name.toString()
            )

            syllabusDialog.show(childFragmentManager, null)
        })
        topicInfoViewModel.scrollToRatingEvent.observe(viewLifecycleOwner, Observer {
            val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter as TopicAdapter

            val targetPosition = adapter.getFeaturedReviewPosition()

            // findViewByPosition returns null when the review row isn't laid out. The tap then
            // neither scrolls nor gets tracked.
            val targetView = requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager
                ?.findViewByPosition(targetPosition) ?: return@Observer

            // The row's y offset inside the RecyclerView is what gets posted. For example, a
            // review row laid out at y = 840 sends 840 to scrollToPositionEvent.
            val targetY = targetView.y.toInt()

            mainViewModel.scrollToPositionEvent.value = targetY

            TrackerFactory.track(
                RegularClassTracker.getRegularClassAllTrackers(R.string.action_regular_class_review_section_click)
            )
        })
        topicInfoViewModel.openAllReviewEvent.observe(viewLifecycleOwner, Observer { reviews ->
            val averageRate = mainViewModel.liveTopic?.averageRate ?: 0f
            RatingListDialogFragment.newInstance(averageRate, reviews ?: listOf()).show(childFragmentManager, RatingListDialogFragment::class.java.simpleName)

            TrackerFactory.track(
                RegularClassTracker.getRegularClassAllTrackers(R.string.action_regular_class_all_rating_click)
            )
        })
    }

    private fun trackInstructorProfile(instructor: Instructor) {
        InstructorTracker.trackInstructorProfileEnter(
            R.string.action_regular_class_instructor_click,
            instructor,
            sourceTag
        )
    }

    private fun bindLiveTopicData(recyclerView: RecyclerView, liveTopicData: LiveTopicData) {
        // Row models combine the topic data with the shared model's checkoutCollection.
        val uiModels = topicInfoViewModel.createLiveTopicUiModels(liveTopicData, mainViewModel.checkoutCollection)
        ( recyclerView.adapter as TopicAdapter ).setData(uiModels)

        // Removes the decoration from the previous bind before adding the new one.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration!!)
        }

        // Spacing depends on whether the user is subscribed, so the decoration is rebuilt on every
        // update.
        itemDecoration = TopicAdapter.SpacingDecoration(liveTopicData.liveTopic.isSubscribed)
        recyclerView.addItemDecoration(itemDecoration!!)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // The adapter receives the fragment's lifecycleScope.
        recyclerView.adapter = TopicAdapter(lifecycleScope)
    }
}
