/*
 * Shows one tab's list of live lessons for a topic (scheduled, past, free, or the shared default
 * list) and keeps that list in sync with a topic model shared across the activity. Arguments from
 * newInstance set the lesson type and ids, which must be read before either lazy view model is
 * first touched. After that, onViewCreated builds the adapter and onActivityCreated subscribes to
 * the shared model's events. Topic data flows from the shared model into bindLessons, and
 * selection, save and progress events are passed on to the adapter by position-free lesson
 * lookups. Row clicks go back to the shared model and are tracked with this tab's section.
 */
package co.drasalix.gallara.feature.regularclass.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import com.google.android.gms.analytics.Tracker
import architecture.ViewModelFactory
import app.ui2.visibleIf
import app.liveclass.ui.BaseRegularClassFragment
import app.liveclass.ui.RegularClassTracker
import co.drasalix.gallara.feature.regularclass.changeLiveLessonSaveStatus
import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopicData
import kotlinx.android.synthetic.main.fragment_topic_live_lessons.*

class TopicLiveLessonsFragment : BaseRegularClassFragment() {

    // Holds one of the TYPE_ constants from the arguments; any other value, or null, makes
    // bindLessons fall back to the shared lesson list, and makes trackTabView send nothing.
    private var liveLessonsType: String? = null

    // Ensures the auto-scroll to the preselected lesson is reported only once, on the first layout
    // where its row exists.
    private var hasScrolledToSelected = false

    private var liveTopicId = -1

    private var liveLessonId = -1

    // Scoped to the activity, so every sibling tab gets the same instance. ViewModelProvider
    // reuses an existing one, so the liveTopicId captured here only counts for whichever fragment
    // creates it first.
    private val liveTopicMainViewModelLazy = lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            LiveTopicMainViewModel(requireActivity().application, liveTopicId)
        }).get(LiveTopicMainViewModel::class.java)
    }

    // Scoped to this fragment, so each tab has its own copy built with the liveTopicId that
    // initBundle read.
    private val viewModelLazy = lazy {
        ViewModelProvider(this, ViewModelFactory {
            TopicLiveLessonsViewModel(requireActivity().application, liveTopicId)
        }).get(TopicLiveLessonsViewModel::class.java)
    }

    private val liveTopicMainViewModel by liveTopicMainViewModelLazy

    // Selects the lesson in the shared model, asks the pager to resize, then tracks the click with
    // the current tab name. The cast means the host must be LiveTopicMainActivity.
    private val lessonClickAction = { liveLesson: LiveLesson, _: Int ->
        liveTopicMainViewModel.selectLiveLesson(liveLesson)
        liveTopicMainViewModel.changeViewPagerHeightEvent.call()
        Tracker.track(
                Tracker.property(
                        RegularClassTracker.appendRegularClassProperties(
                                RegularClassTracker.getRegularClassAllTrackers(R.string.action_regular_class_detail_episode_click),
                                liveLesson, liveTopicMainViewModel.liveTopic
                        ),
                        R.string.property_tab_name,
                        (requireActivity() as LiveTopicMainActivity).currentTabName
                )
        )
    }

    // Redraws the changed row first, then lets the shared model refresh its save icon if that
    // lesson is the one it shows.
    private val updateLessonSaveStatusAction = { lessonId: Int ->
        updateLesson(recyclerview, lessonId)
        liveTopicMainViewModel.updateLessonInfoSaveIconIfNeed(lessonId)
    }

    private val liveChatClickAction = { liveLesson: LiveLesson ->
        liveTopicMainViewModel.onLiveChatClick(liveLesson)
    }

    // One material opens directly. Any other count, including an empty list, opens the chooser
    // dialog.
    private val materialClickAction = { materialList: List<Material> ->
        if (materialList.size == 1) {
            onMaterialSelected(materialList[0])
        } else {
            showMaterialsDialog(materialList)
        }
    }

    // Setting this value lets the shared model's observers show the rating UI for the lesson.
    private val ratingClickAction = { liveLesson: LiveLesson ->
        liveTopicMainViewModel.showRatingLesson.value = liveLesson
        Tracker.track(
                RegularClassTracker.appendRegularClassProperties(
                        RegularClassTracker.getRegularClassAllTrackers(R.string.action_regular_class_rating_episode_click),
                        liveLesson, liveTopicMainViewModel.liveTopic
                )
        )
    }

    companion object {
        const val TYPE_SCHEDULE = "SCHEDULE"
        const val TYPE_PAST = "PAST"
        const val TYPE_FREE = "FREE"

        /**
         * The caller's bundle is copied first, so the type key written after it takes precedence
         * over any key of the same name.
         */
        fun newInstance(bundle: Bundle?, type: String): TopicLiveLessonsFragment {
            val fragment = TopicLiveLessonsFragment()

            val args = Bundle()
            bundle?.let { args.putAll(it) }
            args.putString("LIVE_LESSONS_TYPE", type)
            fragment.arguments = args

            return fragment
        }
    }

    // Picks the list for this tab's type. The empty message is shown only when that list has no
    // items.
    private fun bindLessons(data: LiveTopicData) {
        //mapping api data into need
        var lessonsList = when (liveLessonsType) {
            TYPE_SCHEDULE -> data.scheduledLessons
            TYPE_PAST -> data.finishedLessons
            TYPE_FREE -> data.freeLessons
            else -> liveTopicMainViewModel.liveLessons
        }
        emptyText.text = when (liveLessonsType) {
            TYPE_SCHEDULE -> getString(R.string.live_episodes_empty)
            TYPE_PAST -> getString(R.string.live_replays_empty)
            else -> ""
        }
        emptyText.visibleIf(lessonsList.isEmpty())

        setLessonsData(recyclerview, lessonsList)
    }

    // The ids are read only when a type is present. Otherwise they stay -1. Bundle.getInt yields 0
    // for a missing key, so a type with no id keys gives ids of 0.
    private fun initBundle() {
        arguments?.run {
            getString("LIVE_LESSONS_TYPE")?.let { type ->
                liveLessonsType = type
                liveLessonId = arguments?.getInt("LIVE_LESSON_ID") ?: -1
                liveTopicId = arguments?.getInt("LIVE_TOPIC_ID") ?: -1
            }
        }
    }

    // onActivityCreated calls this after onViewCreated, so the adapter these handlers cast to
    // already exists.
    private fun observeViewModel(viewModel: LiveTopicMainViewModel) {
        // These sources live on the activity-scoped model, but the observers are tied to this
        // fragment's view lifecycle.
        viewModel.getLiveTopicDataEvent.observe(viewLifecycleOwner, Observer {
            it?.run {
                bindLessons(this)
            }
        })

        viewModel.onLiveLessonSelectedEvent.observe(viewLifecycleOwner, Observer {
            it?.run {
                updateSelectedLesson(recyclerview, id)
            }
        })

        // The save toggle is passed to this fragment's own view model, which works on the lesson
        // id.
        viewModel.changeLessonSaveStatusEvent.observe(viewLifecycleOwner, Observer {
            it?.run {
                getViewModel().changeLiveLessonSaveStatus(id)
            }
        })

        viewModel.onVideoProgressChangedEvent.observe(viewLifecycleOwner, Observer {
            it?.run {
                updateLessonProgress(recyclerview, this)
            }
        })
    }

    // The adapter receives the subscription state at build time, so this call creates the shared
    // model with the already-read liveTopicId.
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = TopicLiveLessonsAdapter(
            liveTopicMainViewModel.isSubscribed(),
            getLiveLessonClickEvent(), getLiveLessonSaveEvent(),
            liveChatClickAction, materialClickAction, ratingClickAction
        ).apply {
            setSelectedLessonId(liveLessonId)
        }

        recyclerView.layoutManager = object : LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false) {
            // After each layout, the preselected lesson's adapter position is used as a child
            // index. For example, if it sits at position 2 and that child is at y=480, 480 is
            // posted to scrollToPositionEvent and the flag stops later posts.
            override fun onLayoutCompleted(state: RecyclerView.State) {
                super.onLayoutCompleted(state)
                val adapter = recyclerView.adapter as TopicLiveLessonsAdapter
                val scrollPosition = adapter.getPosition(liveLessonId)
                if (!hasScrolledToSelected && getChildAt(scrollPosition) != null) {
                    val location = getChildAt(scrollPosition)!!.y.toInt()

                    liveTopicMainViewModel.scrollToPositionEvent.value = location
                    hasScrolledToSelected = true
                }
            }
        }
    }

    // Handles picks from the materials dialog, which reach this fragment through its own view
    // model.
    private fun observeMaterialClick(viewModel: TopicLiveLessonsViewModel) {
        viewModel.materialClickEvent.observe(this, Observer {
            if (it != null) {
                onMaterialSelected(it)
            }
        })
    }

    private fun onMaterialSelected(material: Material) {
        // The section passed here and tracked below depends on this tab's type, and is null for an
        // unknown type.
        liveTopicMainViewModel.onMaterialClick(material, getSection())
        Tracker.track(Tracker.property(
                RegularClassTracker.appendMaterialProperties(
                        RegularClassTracker.appendRegularClassProperties(RegularClassTracker.getRegularClassAllTrackers(R.string.action_regular_class_material_click), topicData = liveTopicMainViewModel.getLiveTopicDataEvent.value?.liveTopic),
                        material
                ),
                R.string.property_section,
                getSection()
        )
        )
    }

    private fun showMaterialsDialog(materialsList: List<Material>) {
        val fragment = MaterialListDialogFragment.newInstance(materialsList)
        fragment.show(childFragmentManager, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_topic_live_lessons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before setupRecyclerView, because that call first touches the lazy view models,
        // which capture liveTopicId.
        initBundle()
        setupRecyclerView(recyclerview)
        observeMaterialClick(getViewModel())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(liveTopicMainViewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModel() = viewModelLazy.value

    private fun setLessonsData(recyclerView: RecyclerView, lessons: List<LiveLesson>) {
        val adapter = recyclerView.adapter as TopicLiveLessonsAdapter
        adapter.setData(lessons)
    }

    private fun updateLessonProgress(recyclerView: RecyclerView, videoProgress: Int) {
        val adapter = recyclerView.adapter as TopicLiveLessonsAdapter
        adapter.updateLiveLessonProgress(videoProgress)
    }

    // Receives a lesson id from updateLessonSaveStatusAction and lets the adapter refresh that
    // lesson's row.
    private fun updateLesson(recyclerView: RecyclerView, videoProgress: Int) {
        val adapter = recyclerView.adapter as TopicLiveLessonsAdapter
        adapter.updateLiveLesson(videoProgress)
    }

    // Receives the id of the lesson selected in the shared model, so the adapter can move the
    // highlight.
    private fun updateSelectedLesson(recyclerView: RecyclerView, videoProgress: Int) {
        val adapter = recyclerView.adapter as TopicLiveLessonsAdapter
        adapter.updateLiveLessonSelectedStatus(videoProgress)
    }

    override fun getLiveLessonClickEvent() = lessonClickAction

    override fun getUpdateLiveLessonSaveStatusAction() = updateLessonSaveStatusAction

    // Only tracks when the fragment is visible. An unknown type returns before anything is
    // tracked.
    override fun trackTabView() {
        if (isVisible) {
            val action = when (liveLessonsType) {
                TYPE_SCHEDULE -> R.string.action_regular_class_episode_tab
                TYPE_PAST -> R.string.action_regular_class_replay_tab
                TYPE_FREE -> R.string.action_regular_class_free_episode_tab
                else -> return
            }

            Tracker.track(RegularClassTracker.getRegularClassAllTrackers(action))
        }
    }

    // Gives the analytics section label for this tab's type.
    override fun getSection(): String? {
        return when (liveLessonsType) {
            TYPE_SCHEDULE -> "topic_episode"
            TYPE_PAST -> "topic_replay"
            TYPE_FREE -> "topic_free_episode"
            else -> null
        }
    }
}
