/*
 * Hosts the find-tutor list and turns its clicks into navigation. onViewCreated builds the adapter
 * with click events taken from FindTutorViewModel, starts observing the view model, and only then
 * asks it to fetch. That order means the first data finds both the adapter and its observers in
 * place. A row click travels from the holder to a view model event to an observer here. The
 * observer opens a chatroom, a tutor profile sheet, the ask flow, a hint sheet or the tutor list.
 * The two registered broadcasts trigger refreshRecentAskTutor.
 */
package app.findtutor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.fennelix.DesignatedHintSheet
import app.fennelix.QaTracker
import app.fennelix.openChatroom
import app.fragment.BaseFragment
import app.home2.HomeSection
import app.profile.HomeTutorProfileBottomSheet
import app.resources.R
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.AskRouter
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.drasalix.gallara.feature.favoritelistsetting.TutorListActivity
import co.drasalix.gallara.view.VerticalSpacingDecoration
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.home.HomeTutor
import co.gallara.datamodel.model.question.chat.Question

class FindTutorFragment : BaseFragment() {

    companion object {

        private const val TRACK_FROM_TOP_TUTOR = "top_tutor"

        private const val TRACK_FROM_RECENT_ASK_TUTOR = "my_list"

        fun newInstance(): FindTutorFragment {
            return FindTutorFragment()
        }
    }

    /**
     * Created lazily on first access and scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel: FindTutorViewModel by lazy {
        ViewModelProvider(this).get(FindTutorViewModel::class.java)
    }

    private val askButtonTag = "find_tutor_ask_button"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_find_tutor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observeViewModel(viewModel)
        viewModel.fetch()
    }

    override fun registerCreateReceivers() {
        // These action strings must match the cases in onReceive, or the broadcast arrives but
        // triggers nothing.
        registerOnCreateEvent("QUESTION_REFRESH_FINISH_LIST")
        registerOnCreateEvent("REFRESH_FAV_TUTORS")
    }

    private fun setupRecyclerView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // All event fields are set inside apply, before the adapter is attached. This matters
        // because the adapter reads them only when it creates each holder.
        val adapter = FindTutorAdapter().apply {
            topTutorEvent = HomeSection.TutorSection(
                endorsedSessionClickEvent = viewModel.endorsedSessionClickEvent,
                tutorProfileClickEvent = viewModel.tutorProfileClickEvent,
                tutorAskClickEvent = viewModel.tutorAskClickEvent
            )
            openQbqaAskTypeHintEvent = viewModel.openQbqaAskTypeHintEvent
            recentAskTutorProfileClickEvent = viewModel.recentAskTutorProfileClickEvent
            openTutorListEvent = viewModel.openTutorListEvent
        }
        rv.adapter = adapter
        rv.addItemDecoration(VerticalSpacingDecoration(0, dp(32), 0, dp(32)))
    }

    @SuppressWarnings("LongMethod")
    private fun observeViewModel(viewModel: FindTutorViewModel) {
        viewModel.findTutorDataList.observe(viewLifecycleOwner) { list ->
            list ?: return@observe
            // Looks the adapter up from the view on every emission. The nullable cast makes this a
            // no-op if the RecyclerView holds no FindTutorAdapter.
            val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as FindTutorAdapter?
            adapter?.setData(list)
        }
        viewModel.endorsedSessionClickEvent.observe(viewLifecycleOwner) { question ->
            question ?: return@observe
            openQuestionChatroom(question)
        }
        viewModel.tutorProfileClickEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            showTutorProfile(it)

            // Opens the same profile sheet as the recent-ask click below. Only the tracked source
            // string differs, which keeps the two entry points apart in tracking.
            QaTracker.trackFindTutorTabTutorClick(TRACK_FROM_TOP_TUTOR)
        }
        viewModel.tutorAskClickEvent.observe(viewLifecycleOwner) { homeTutor ->
            homeTutor ?: return@observe
            askTutor(homeTutor)
        }
        viewModel.openQbqaAskTypeHintEvent.observe(viewLifecycleOwner) {
            DesignatedHintSheet.newInstance().show(requireActivity().supportFragmentManager, null)
        }
        viewModel.openTutorListEvent.observe(viewLifecycleOwner) {
            TutorListActivity.start(requireActivity())
        }
        viewModel.recentAskTutorProfileClickEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            showTutorProfile(it)

            QaTracker.trackFindTutorTabTutorClick(TRACK_FROM_RECENT_ASK_TUTOR)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // A null loading value counts as not loading, so the progress bar hides.
            requireView().findViewById<ProgressBar>(R.id.loadingView).visibleIf(it == true)
        }

        viewModel.errorMsgEvent.observe(viewLifecycleOwner) { msg ->
            requireActivity().showErrorDialog(msg)
        }

        viewModel.noInternetEvent.observe(viewLifecycleOwner) {
            requireActivity().showNoInternetDialog()
        }
    }

    private fun askTutor(tutor: HomeTutor) {
        // Only id and username are copied from the HomeTutor into a fresh User. All other User
        // fields keep their defaults.
        AskRouter.startAskingWithDetails(activity = requireActivity(), user = User().apply {
            id = tutor.id
            username = tutor.username
        })
        QaTracker.trackAskButtonClick(askButtonTag)
    }

    private fun openQuestionChatroom(question: Question) {
        requireActivity().openChatroom(question)
    }

    private fun showTutorProfile(tutorId: Int) {
        // Shown with childFragmentManager, so the sheet belongs to this fragment. The hint sheet
        // above uses the activity's manager instead.
        HomeTutorProfileBottomSheet.newInstance(tutorId).show(childFragmentManager, null)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "QUESTION_REFRESH_FINISH_LIST",
            "REFRESH_FAV_TUTORS" -> {
                // Both actions share one handler and call refreshRecentAskTutor rather than fetch.
                viewModel.refreshRecentAskTutor()
            }
        }
    }
}
