/*
 * Shows a bottom sheet where the user picks the subject of a question, sharing the activity-scoped
 * AskingViewModel with the rest of the asking flow. The list comes from one of two places. If a
 * subject list was passed in the arguments, it is shown at once. If not, the dialog observes the
 * view model's subjects event and asks it to load them. Tapping a group opens a new instance of
 * this dialog holding that group's subjects and closes this one, so users drill down one level per
 * sheet. Tapping any other item stores its subject in the view model, or shows a toast when none
 * of its subjects can be asked.
 */
package app.asking

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.decoration.DividerDecoration
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.getColor
import app.ui3.makeToast
import co.drasalix.gallara.feature.qa.asking.BaseBottomLoadingView
import co.gallara.datamodel.model.question.subject.Subject

class SubjectDialog : BaseBottomSheetDialog() {

    private lateinit var answerAdapter: QuestionCurriculumAdapter<*, SubjectGroup2>

    /**
     * Scoped to the activity rather than the fragment, so the chosen subject and loaded subjects
     * are the same instance that other screens of the activity see.
     */
    override val viewModel: AskingViewModel by lazy {
        val activity = requireActivity()
        ViewModelProvider(activity).get(AskingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_subject_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        // The current selection, which may be null, is read once here, so the highlight reflects
        // the subject chosen before this sheet opened.
        val selection = viewModel.subjectSelection.data

        answerAdapter = SubjectAdapter(selection?.id).apply {
            clickEvent = {
                if (it.isGroup()) {
                    newInstance(it.subjects).show(requireActivity().supportFragmentManager, null)
                    dismiss()
                } else {
                    if (it.subjects.any { subject -> subject.isAskable }) {
                        // The first subject of the item is stored even though the check above
                        // passes when any of them is askable.
                        viewModel.setSubject(it.subjects[0])
                        dismiss()
                    } else {
                        makeToast(requireContext(), getString(StringResourceIds.pricing_multi_hint2)).show()
                    }
                }
            }
        }

        recyclerView.adapter = answerAdapter

        ContextCompat.getDrawable(recyclerView.context, DrawableIds.setting_divider)?.let {
            recyclerView.addItemDecoration(DividerDecoration(dp(16), dp(16), it))
        }
        // If AskDetails has no instance, the safe call yields null and the default subtitle is
        // used.
        if (AskDetails.getInstance()?.teachingMethod == "time_based") {
            requireView().findViewById<TextView>(ViewIds.title).text = getString(StringResourceIds.tbqa_request_drop2)
        } else {
            requireView().findViewById<TextView>(ViewIds.title).text = getString(StringResourceIds.new_question_select_subject_subtitle)
        }

        val subjects = arguments?.getParcelableArrayList<Subject>("DATA_PARCELABLE_LIST")
        if (subjects != null) {
            // Each passed subject is wrapped in its own SubjectGroup2 holding only that subject.
            // onSuccess is called directly because no load request is made on this path.
            answerAdapter.setData(subjects.map { SubjectGroup2(0, it.description).apply { add(it) } })
            onSuccess()
        } else {
            observeSubjects(viewModel)
            viewModel.getSubjects()
        }

        // The lambda given to the loading view calls getSubjects again, which lets that view
        // trigger another load of the list.
        requireView().findViewById<BaseBottomLoadingView>(ViewIds.baseBottomLoading).setup(requireActivity(), viewModel) {
            viewModel.getSubjects()
        }
    }

    private fun observeSubjects(viewModel: AskingViewModel) {
        // The fragment is the lifecycle owner, so updates stop once it is destroyed. A null list
        // is shown as an empty list.
        viewModel.getSubjectsSuccessEvent.observe(this, Observer {
            answerAdapter.setData(it.orEmpty())
        })
    }

    /**
     * Reveals the title, top bar and list. The list starts 20 pixels lower and fully transparent,
     * then after an 80 ms delay it slides up to its place while fading in.
     */
    override fun onSuccess() {
        requireView().findViewById<TextView>(ViewIds.title).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.topBar).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            visibility = View.VISIBLE
            translationY = 20.0f
            alpha = 0.0f
            animate().setStartDelay(80).translationY(0.0f).alpha(1.0f).start()
        }
    }

    private class SubjectAdapter(private val subjectId: Int?) : QuestionCurriculumAdapter<SubjectAdapter.SubjectViewHolder, SubjectGroup2>() {
        override fun initiateViewHolder(layout: View) = SubjectViewHolder(layout)

        /**
         * An item counts as selected only when a current subject id exists and the group contains
         * that id. With no selection, nothing is highlighted.
         */
        override fun isSelected(data: SubjectGroup2) = subjectId != null && data.containsSubject(subjectId)

        private class SubjectViewHolder(itemView: View) : SelectableViewHolder<SubjectGroup2>(itemView) {
            override fun bindData(data: SubjectGroup2) {
                title.apply {
                    typeface = if (this@SubjectViewHolder.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    setTextColor(getColor(resolveTextColor(data)))
                    // Groups show their group name. Other items show the description of their
                    // first subject.
                    text = if (data.isGroup()) data.displayName else data.subjects.first().description
                }

                // The tick marks only a selected non-group item. The arrow marks every group,
                // showing that tapping it opens another level.
                tick.visibleIf(!data.isGroup() && isSelected)
                arrow.visibleIf(data.isGroup())
            }

            // Items with at least one askable subject use text100 when selected and text80
            // otherwise. Items with none are greyed to text40 whether or not they are selected.
            private fun resolveTextColor(data: SubjectGroup2) = when {
                data.subjects.any { it.isAskable } -> if (isSelected) ColorRes2.text100 else ColorRes2.text80
                else -> ColorRes2.text40
            }
        }
    }

    companion object {
        fun newInstance() = SubjectDialog()

        /**
         * The key must match the one read in onViewCreated. Otherwise the dialog falls back to
         * loading subjects from the view model.
         */
        fun newInstance(data: ArrayList<Subject>) = SubjectDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("DATA_PARCELABLE_LIST", data)
            }
        }
    }
}
