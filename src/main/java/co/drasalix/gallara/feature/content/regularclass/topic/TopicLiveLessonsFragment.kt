/*
 * Shows one tab of a live topic's lessons in a RecyclerView, where the tab is free, past or
 * scheduled, set by the LIVE_LESSONS_TYPE argument. An activity-scoped LiveTopicMainViewModel is
 * shared with the host activity and sibling tabs: its topic-data event rebuilds the list, and its
 * selection, save and progress events update single rows. A fragment-scoped LiveLessonViewModel
 * handles save-status changes and material clicks. Row clicks go back to the shared model and are
 * reported through TrackerFactory. The bundle must be read before either lazy view model is first
 * used, because both factories read liveTopicId.
 */
package co.drasalix.gallara.feature.content.regularclass.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import architecture.ViewModelFactory
import app.config.WebLinks
import app.config2.AppPrefs
import app.livechat.LiveLessonAdapter
import app.livechat.LiveLessonUiData
import app.livechat.LiveLessonViewModel
import app.livechat.MaterialsDialog
import app.liveclass.ui.BaseLiveLessonFragment
import app.liveclass.ui.RegularClassTracker
import resources.R
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.NavigationUtils
import analytics.TrackerFactory

import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopicData

/**
 * Renders the live lessons of a topic for one tab type (scheduled, past or free lessons).
 */
class TopicLiveLessonsFragment : BaseLiveLessonFragment() {
    /**
     * Null until initBundle reads it; it decides which lesson list, empty-state text, tracking
     * section and tab event are used.
     */
    private var liveLessonsType: String? = null
    /**
     * Lives on the fragment, not the adapter, so the selected row's offset is reported once even
     * though each topic-data event builds a new layout manager.
     */
    private var scrolledToSelected: Boolean = false
    private var liveTopicId = -1
    private var liveLessonId = -1

    /**
     * Scoped to the activity, so every tab on the same activity shares one instance. The factory,
     * with its liveTopicId, runs only if the activity has no instance yet.
     */
    private val liveTopicMainViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory { LiveTopicMainViewModel(requireActivity().application, liveTopicId) }).get(LiveTopicMainViewModel::class.java)
    }

    /**
     * Lazy, so liveTopicId is captured on first access. onViewCreated runs initBundle before
     * observeMaterialClick touches this property.
     */
    private val liveLessonsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory { LiveLessonViewModel(requireActivity().application, liveTopicId) }).get(LiveLessonViewModel::class.java)
    }

    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerview)
    override val viewModel: LiveLessonViewModel get() = liveLessonsViewModel

    private fun initBundle() {
        // If the type is missing, the function returns before reading the ids, and both stay at
        // -1.
        liveLessonsType = arguments?.getString("LIVE_LESSONS_TYPE") ?: return
        liveLessonId = arguments?.getInt("LIVE_LESSON_ID") ?: -1
        liveTopicId = arguments?.getInt("LIVE_TOPIC_ID") ?: -1
    }

    override val liveLessonClickEvent: (liveLesson: LiveLesson, position: Int) -> Unit get() = liveLessonClickAction

    /**
     * Refreshes this tab's row and lets the shared model update the save icon in the lesson info,
     * if it needs to.
     */
    override val updateLiveLessonSaveStatusAction: (liveLessonId: Int) -> Unit = { liveLessonId ->
        updateLiveLesson(recyclerView, liveLessonId)
        liveTopicMainViewModel.updateLessonInfoSaveIconIfNeed(liveLessonId)
    }

    /**
     * Maps the tab type to the section name given to the base class; an unknown type gives null.
     */
    override val section: String? get() = when (liveLessonsType) {
        TYPE_PAST -> "topic_replay"
        TYPE_SCHEDULE -> "topic_episode"
        TYPE_FREE -> "topic_free_episode"
        else -> null
    }

    /**
     * Marks the lesson as selected in the shared model, which the other tabs also observe. It then
     * requests a pager height change and tracks the click with the current tab name. The cast
     * needs a LiveTopicMainActivity as host.
     */
    private val liveLessonClickAction: (liveLesson: LiveLesson, position: Int) -> Unit = { liveLesson, _ ->
        liveTopicMainViewModel.selectLiveLesson(liveLesson)
        liveTopicMainViewModel.changeViewPagerHeightEvent.call()
        with(RegularClassTracker) {
            TrackerFactory.track(
                TrackerFactory.property(
                    getRegularClassAllTrackers(R.string.action_regular_class_detail_episode_click)
                        .appendRegularClassProperties(
                            liveLesson,
                            liveTopicMainViewModel.liveTopic
                        ),
                    R.string.property_tab_name,
                    (requireActivity() as LiveTopicMainActivity).getCurrentTabName()
                )
            )
        }
    }

    private val liveChatClickAction: (liveLesson: LiveLesson) -> Unit = { liveLesson ->
        liveTopicMainViewModel.onLiveChatClick(liveLesson)
    }

    /**
     * A single material is tracked and opened directly; a list of any other size, including an
     * empty one, opens the chooser dialog.
     */
    private val materialsClickAction: (materials: List<Material>) -> Unit = { materials ->
        if (materials.size == 1) trackMaterialClick(materials[0])
        else showMaterialsDialog(materials)
    }

    /**
     * Setting showRatingLesson hands the rating UI to whatever observes the shared model; this
     * fragment only tracks the click.
     */
    private val ratingClickAction: (liveLesson: LiveLesson) -> Unit = { liveLesson ->
        liveTopicMainViewModel.showRatingLesson.value = liveLesson
        with(RegularClassTracker) {
            TrackerFactory.track(
                TrackerFactory.property(
                    getRegularClassAllTrackers(R.string.action_regular_class_rating_episode_click)
                        .appendRegularClassProperties(
                            liveLesson,
                            liveTopicMainViewModel.liveTopic
                        ),
                    R.string.property_section,
                    "live_topic"
                )
            )
        }
    }

    /**
     * Called after onViewCreated, so initBundle has already set liveTopicId by the time the shared
     * model is created here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeLiveTopicMainViewModel(liveTopicMainViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_topic_live_lessons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initBundle()
        observeMaterialClick(viewModel)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and are
     * registered again when it is recreated.
     */
    private fun observeLiveTopicMainViewModel(liveTopicMainViewModel: LiveTopicMainViewModel) {
        liveTopicMainViewModel.getLiveTopicDataEvent.observe(viewLifecycleOwner, Observer {
            it?.let { liveTopicData ->
                setupRecyclerView(recyclerView)
                // The adapter must be in place before rendering, because updateLessonsData casts
                // the adapter to LiveLessonAdapter.
                renderLiveTopicData(liveTopicData)

                // The contact banner is shown only on the free tab when AppPrefs reports a free
                // trial and the user is not subscribed to the topic. The banner's click listener
                // tracks the click and opens the free-trial link in a browser.
                requireView().findViewById<Group?>(R.id.contactGroup)?.let { group ->
                    group.visibleIfAndSetup(liveLessonsType == TYPE_FREE && AppPrefs.hasFreeTrial && !liveTopicData.liveTopic.isSubscribed) {
                        requireView().findViewById<View>(R.id.contactBackground).setOnClickListener {
                            RegularClassTracker.trackRegularClassFreeTrialClick(liveTopicData.liveTopic, "topic_free_episode")
                            NavigationUtils.openBrowserUrlLink(requireActivity(), WebLinks.linkFreeTrial)
                        }
                    }
                }
            }
        })
        liveTopicMainViewModel.onLiveLessonSelectedEvent.observe(viewLifecycleOwner, Observer {
            it?.let { updateLessonSelectedStatus(recyclerView, it.id) }
        })
        liveTopicMainViewModel.changeLessonSaveStatusEvent.observe(viewLifecycleOwner, Observer {
            // Passes null as the second argument and the shared topic as context; the result comes
            // back through updateLiveLessonSaveStatusAction.
            it?.let { viewModel.changeLiveLessonSaveStatus(it.id, null, liveTopicMainViewModel.liveTopic) }
        })
        liveTopicMainViewModel.updateLessonProgressEvent.observe(viewLifecycleOwner, Observer {
            it?.let { updateLessonProgress(recyclerView, it) }
        })
    }

    private fun observeMaterialClick(viewModel: LiveLessonViewModel) {
        viewModel.materialClickEvent.observe(viewLifecycleOwner, Observer { it?.let { trackMaterialClick(it) } })
    }

    /**
     * The topic comes from the latest topic-data event, so it is null if no data has arrived yet.
     */
    private fun trackMaterialClick(material: Material) {
        liveTopicMainViewModel.onMaterialClick(material)
        with(RegularClassTracker) {
            TrackerFactory.track(
                getRegularClassAllTrackers(
                    R.string.action_regular_class_material_click
                )
                    .appendRegularClassProperties(
                        topic = liveTopicMainViewModel.getLiveTopicDataEvent.value?.liveTopic
                    )
                    .appendMaterialProperties(material)
            )
        }
    }

    private fun showMaterialsDialog(materials: List<Material>) {
        MaterialsDialog.newInstance(materials).show(childFragmentManager, null)
    }

    /**
     * Builds a new adapter each time. liveNowEnabled is true only for a semester topic, and a null
     * topic counts as false.
     */
    private fun setupRecyclerView(view: RecyclerView) {
        val liveTopic = liveTopicMainViewModel.liveTopic
        view.adapter = LiveLessonAdapter(
            liveNowEnabled = liveTopic?.isSemester == true,
            dueDate = liveTopic?.semesterExpiredDate,
            liveLessonClickEvent = liveLessonClickEvent,
            liveLessonSaveEvent = { liveLesson, isSave -> liveLessonSaveEvent.invoke(liveLesson, isSave, liveTopicMainViewModel.liveTopic) },
            liveChatClickEvent = liveChatClickAction,
            liveMaterialsClickEvent = materialsClickAction,
            feedbackClickEvent = ratingClickAction
        )
        view.layoutManager = object : LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false) {
            // Runs after every layout pass. The offset is sent to scrollToPositionEvent so the
            // parent can scroll to it.
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)

                // Reports the selected lesson's offset once so the parent can scroll to it
                val position = (view.adapter as LiveLessonAdapter).getPosition(liveLessonId)
                val viewItem = getChildAt(position)
                // If no child view is found at that index, the flag stays false and the next
                // layout pass tries again.
                if (!scrolledToSelected && viewItem != null) {
                    liveTopicMainViewModel.scrollToPositionEvent.value = viewItem.y.toInt()
                    scrolledToSelected = true
                }
            }
        }
    }

    /**
     * Row selection uses the lesson id from the arguments. Later selections are applied through
     * updateLessonSelectedStatus and do not go through this function.
     */
    private fun updateLessonsData(view: RecyclerView, liveLessons: List<LiveLesson>) {
        (view.adapter as LiveLessonAdapter).setData(
            liveLessons.map { liveLesson ->
                LiveLessonUiData(
                    liveLesson = liveLesson,
                    isSelected = liveLessonId == liveLesson.id
                )
            }
        )
    }

    private fun updateLessonProgress(view: RecyclerView, liveLessonId: Int) {
        (view.adapter as LiveLessonAdapter).updateLiveLessonProgress(liveLessonId)
    }

    private fun updateLiveLesson(view: RecyclerView, liveLessonId: Int) {
        (view.adapter as LiveLessonAdapter).updateLiveLesson(liveLessonId)
    }

    private fun updateLessonSelectedStatus(view: RecyclerView, liveLessonId: Int) {
        (view.adapter as LiveLessonAdapter).updateLiveLessonSelectedStatus(liveLessonId)
    }

    private fun renderLiveTopicData(liveTopicData: LiveTopicData) {
        val liveLessons = when {
            // A semester topic's schedule tab puts finished lessons with video first, then
            // scheduled ones. For example, 3 replays and 2 upcoming lessons give 5 rows, with the
            // replays on top.
            liveTopicData.liveTopic.isSemester && liveLessonsType == TYPE_SCHEDULE ->
                liveTopicData.finishedLessonsWithVideo + liveTopicData.scheduledLessons
            else -> when (liveLessonsType) {
                TYPE_PAST -> liveTopicData.finishedLessonsWithVideo
                TYPE_SCHEDULE -> liveTopicData.scheduledLessons
                TYPE_FREE -> liveTopicData.freeLessons
                else -> liveTopicMainViewModel.getLiveLessons()
            }
        }

        // The free tab and unknown types get an empty string, but the view is still made visible
        // when the list is empty.
        requireView().findViewById<TextView>(R.id.emptyText).text = when {
            liveLessonsType == TYPE_PAST -> getString(R.string.live_replays_empty)
            liveLessonsType == TYPE_SCHEDULE -> getString(
                if (liveTopicData.liveTopic.isSemester) R.string.live_semester_plan_replays_empty
                else R.string.live_episodes_empty
            )
            else -> ""
        }
        requireView().findViewById<TextView>(R.id.emptyText).visibleIf(liveLessons.isEmpty())

        updateLessonsData(recyclerView, liveLessons)
    }

    override fun onAfterResume() {
        // Skips hidden tabs, so only the tab the user can see records its tab-view event.
        if (!isVisible) return

        // There is no else branch, so an unknown type records nothing.
        when (liveLessonsType) {
            TYPE_FREE -> TrackerFactory.track(RegularClassTracker.getRegularClassAllTrackers(action = R.string.action_regular_class_free_episode_tab))
            TYPE_PAST -> TrackerFactory.track(RegularClassTracker.getRegularClassAllTrackers(action = R.string.action_regular_class_replay_tab))
            TYPE_SCHEDULE -> TrackerFactory.track(RegularClassTracker.getRegularClassAllTrackers(action = R.string.action_regular_class_episode_tab))
        }
    }

    companion object {
        /**
         * These values are stored under LIVE_LESSONS_TYPE and compared against the same constants
         * throughout the fragment.
         */
        const val TYPE_FREE = "FREE"
        const val TYPE_PAST = "PAST"
        const val TYPE_SCHEDULE = "SCHEDULE"

        fun newInstance(bundle: Bundle?, type: String): TopicLiveLessonsFragment =
            TopicLiveLessonsFragment().apply {
                arguments = Bundle().apply {
                    // The caller's bundle is copied first, so the type written on the next line
                    // replaces any LIVE_LESSONS_TYPE it already held.
                    bundle?.let { putAll(it) }
                    putString("LIVE_LESSONS_TYPE", type)
                }
            }
    }

}
