/*
 * Bottom sheet that loads canned question descriptions, lists them and returns the one the user
 * picks. Both the list adapter and this fragment use the same activity-scoped
 * DescriptionViewModel, so a tap in the adapter reaches the selected observer here. That observer
 * forwards the choice to the AskingViewModel and closes the sheet. Loading and retry go through
 * the bottom loading view, and onSuccess reveals the list once data has loaded.
 */
package app.asking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.decoration.DividerDecoration
import app.ui2.dp
import co.drasalix.gallara.feature.qa.asking.AskingActivity
import co.drasalix.gallara.feature.qa.asking.BaseBottomLoadingView
import co.gallara.datamodel.model.question.chat.CannedQuestionDescription

class QuestionDescriptionFragment : BaseBottomSheetDialog() {

    /**
     * Null when the host activity is not AskingActivity; the chosen description is then dropped,
     * though the sheet still dismisses.
     */
    private val askingViewModel: AskingViewModel? by lazy {
        when (val activity = requireActivity()) {
            is AskingActivity -> ViewModelProvider(activity).get(AskingViewModel::class.java)
            else -> null
        }
    }

    override val viewModel get() = questionViewModel

    /**
     * Scoped to the activity, so it outlives this sheet and is the same instance the adapter
     * writes to.
     */
    private val questionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DescriptionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_question_description, container, false)
    }

    override fun onSuccess() {
        val baseStartdelay = 80

        requireView().findViewById<TextView>(ViewIds.title).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.topBar).visibility = View.VISIBLE

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            visibility = View.VISIBLE
            // The list starts 20 pixels low and fully transparent, then slides up and fades in.
            translationY = 20f
            alpha = 0f

            // The delay is 1 × 80 = 80 milliseconds.
            animate().setStartDelay(1L * baseStartdelay).translationY(0f).alpha(1f).start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.adapter = QuestionDescriptionAdapter(viewModel)
        // The divider is added only if the drawable resolves; it is inset 16dp on both sides.
        ContextCompat.getDrawable(recyclerView.context, DrawableIds.setting_divider)?.let {
            recyclerView.addItemDecoration(DividerDecoration(16.dp(), 16.dp(), it))
        }

        // The retry action reruns loading through the view model.
        requireView().findViewById<BaseBottomLoadingView>(ViewIds.baseBottomLoading).setup(requireActivity(), viewModel) { viewModel.retry() }

        observeViewModel(viewModel)
        // Loading starts only after the observers are attached, so results from start reach the
        // handlers below.
        viewModel.start()
    }

    private fun observeViewModel(viewModel: DescriptionViewModel) {
        // Observed with the fragment's lifecycle, so the observer is removed when the fragment is
        // destroyed.
        viewModel.selected.observe(this, Observer<CannedQuestionDescription> { des ->
            askingViewModel?.setDescription(des)
            dismiss()
        })

        viewModel.questionDescriptionsUpdatedEvent.observe(this, Observer {
            // A null list is ignored and the current rows stay.
            it ?: return@Observer
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
                // The adapter cast relies on the adapter set in onViewCreated.
                updateDescriptionList(this, it)
            }
        })
    }

    private fun updateDescriptionList(view: RecyclerView, list: List<CannedQuestionDescription>) {
        (view.adapter as QuestionDescriptionAdapter).setData(list)
    }

    companion object {
        fun newInstance(): QuestionDescriptionFragment {
            return QuestionDescriptionFragment()
        }
    }
}
