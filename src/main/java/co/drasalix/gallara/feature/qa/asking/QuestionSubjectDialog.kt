/*
 * A bottom sheet that lists question subjects and records the user's pick on the asking view
 * model. The list comes either from a subject list passed in the arguments or, without one, from
 * the view model's subject fetch. Tapping a group opens a new instance of this dialog with that
 * group's subjects. Tapping any other item sets its subject on the view model. Either tap
 * dismisses the current sheet, and rows are highlighted by the private adapter against the subject
 * id read when the view was created.
 */
package co.drasalix.gallara.feature.qa.asking

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentSubjectDialogBinding
import co.drasalix.gallara.feature.garvanix.phase1.view.VerticalDividerDecorator
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.visibleIf
import co.gallara.datamodel.model.question.subject.Subject

class QuestionSubjectDialog : BaseLoadingBottomSheetDialog() {

    companion object {
        fun newInstance(): QuestionSubjectDialog {
            return QuestionSubjectDialog()
        }

        private const val DATA_PARCELABLE_LIST = "DATA_PARCELABLE_LIST"

        /**
         * Puts the list in the arguments, so onViewCreated shows these subjects at once and skips
         * the fetch; this is how a group's subjects are opened.
         */
        fun newInstance(data: ArrayList<Subject>): QuestionSubjectDialog {
            val instance =
                QuestionSubjectDialog()
            val args = Bundle()
            args.putParcelableArrayList(DATA_PARCELABLE_LIST, data)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Resolved lazily through the host activity, so the cast throws if the host is not an
     * AppCompatActivity.
     */
    override val viewModel: AskingViewModel by lazy {
        (activity as AppCompatActivity).obtainViewModel(AskingViewModel::class.java)
    }

    private lateinit var binding: FragmentSubjectDialogBinding

    private lateinit var adapter: QuestionItemAdapter<*, SubjectUiModel>

    /**
     * Reads the lateinit binding, so it must not be called before onCreateView has assigned it.
     */
    override fun getRootView(): ViewGroup {
        return binding.rootView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubjectDialogBinding.inflate(inflater, container, false).also {
            it.viewModel = viewModel
        }
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        // Read only once here: the adapter keeps this id, so the highlight does not follow later
        // changes to the subject while the sheet is open.
        val selectedSubject = viewModel.subject.get()
        val data = arguments?.getParcelableArrayList<Subject>(DATA_PARCELABLE_LIST)
        val selectedSubjectId = selectedSubject?.id
        adapter = QuestionSubjectAdapter(selectedId = selectedSubjectId).apply {
            clickEvent = {
                if (it.isGroup) {
                    // Opens the nested sheet before dismissing this one, so the user moves
                    // straight into the group's list.
                    newInstance(it.subjects).show(fragmentManager, null)
                }
                else {
                    // Non-group items are taken to hold their subject at index 0; an empty list
                    // would throw here.
                    viewModel.setSubject(it.subjects[0])
                }
                dismiss()
            }
        }

        recyclerView.adapter = adapter

        ContextCompat.getDrawable(recyclerView.context, R.drawable.setting_divider)?.let {
            recyclerView.addItemDecoration(
                VerticalDividerDecorator(App.dp(16), App.dp(16), it)
            )
        }

        val room = Details.getInstance()
        // A null room falls through to the else branch and gets the default subtitle.
        when (room?.teachingMethod) {
            "time_based" -> {
                binding.title.text = getString(R.string.tbqa_request_drop2)
            }
            else -> {
                binding.title.text = getString(R.string.new_question_select_subject_subtitle)
            }
        }

        data?.let {
            // Wraps each passed subject in its own model with one add call, so each row stands for
            // exactly that subject.
            adapter.setData(data.map { subject ->
                SubjectUiModel(0, subject.description).apply {
                    add(subject)
                }
            })
            onSuccess()
        } ?: run {
            // Uses the dialog as lifecycle owner, and results are applied only while state is not
            // 1.
            viewModel.getSubjectsSuccessEvent.observe(this@QuestionSubjectDialog, Observer {
                if (viewModel.state.get() != 1) {
                    adapter.setData(it)
                    onSuccess()
                }
            })
            // The observer is registered before the fetch starts, so the result it posts is not
            // missed.
            viewModel.getSubjects()
        }
    }

    override fun onSuccess() {
        // Shows the top bar, then fades the list in from 20 pixels lower after an 80 ms delay.
        binding.topBar.visibility = View.VISIBLE
        binding.recyclerView.translationY = 20f
        binding.recyclerView.alpha = 0f
        binding.recyclerView.animate()
            .setStartDelay(80)
            .translationY(0f)
            .alpha(1f)
            .start()
    }

    /**
     * With a null selectedId no row is highlighted.
     */
    private class QuestionSubjectAdapter(private val selectedId: Int?) :
        QuestionItemAdapter<QuestionSubjectAdapter.ViewHolder, SubjectUiModel>() {

        override fun initiateViewHolder(layout: View): ViewHolder {
            return ViewHolder(layout)
        }

        // An item is selected when it contains the currently chosen subject
        override fun isSelected(data: SubjectUiModel): Boolean {
            return selectedId != null && data.containsSubject(selectedId)
        }

        class ViewHolder(itemView: View) : ItemViewHolder<SubjectUiModel>(itemView) {
            override fun bindData(data: SubjectUiModel) {
                // Selected rows are bold with text100 colour. A group shows its displayName and an
                // arrow. Other rows show their first subject's description and a tick only when
                // selected.
                title.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                title.setTextColor(App.getColor(if (isSelected) R.color.text100 else R.color.text80))
                title.text = if (data.isGroup) data.displayName else data.subjects.first().description
                tick.visibleIf(!data.isGroup && isSelected)
                arrow.visibleIf(data.isGroup)
            }
        }
    }

}
