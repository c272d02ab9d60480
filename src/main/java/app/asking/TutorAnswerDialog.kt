package app.asking

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import co.drasalix.gallara.view.SpacingItemDecoration
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.NavigationUtils
import app.ui3.RemoteConfigManager
import app.ui3.TextFormatUtils
import app.ui3.getColor
import app.ui3.getString as getResourceString
import architecture.ViewModelFactory
import co.drasalix.gallara.view.GallaraCommonButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet for editing a choice question's answer options and display type. The question comes
 * in through the arguments, and the result is handed to the shared AskingViewModel on submit.
 */
class TutorAnswerDialog : BaseBottomSheetDialogFragment() {

    /**
     * Rebuilt lazily from the three argument entries, so the dialog must be created through
     * newInstance. Each of the !! operators throws if its entry is missing. The answer letters are
     * paired by index with the selected flags, and zip stops at the shorter array.
     */
    val tutor: ChoiceQuestion by lazy {
        requireArguments().run {
            ChoiceQuestion(getString(ARG_DISPLAY_TYPE)!!,
                    getCharArray(ARG_ANSWERS)!!.zip(getBooleanArray(ARG_SELECTED)!!.toList(), ::AnswerOptionModel))
        }
    }

    /**
     * Activity-scoped, so the selection submitted here reaches the same AskingViewModel the asking
     * screen holds. The factory is used only when no instance exists yet.
     */
    private val competitionViewModel by lazy {
        val activity = requireActivity()
        ViewModelProvider(activity, ViewModelFactory { AskingViewModel(requireActivity().application) })
                .get(AskingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_question_set_answer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        requireView().findViewById<ImageView>(ViewIds.infoImg).setOnClickListener {
            NavigationUtils.openInAppBrowserUrlLink(activity, RemoteConfigManager.tutorCompetitionHelpUrl, "", true)
        }

        setupAnswerList(requireView().findViewById(ViewIds.answerRecyclerView))
        // The adapter is read back from the view right after setupAnswerList installed it, so the
        // remove and add buttons act on that same instance.
        val answerAdapter = requireView().findViewById<RecyclerView>(ViewIds.answerRecyclerView).adapter as AnswerOptionAdapter

        requireView().findViewById<ImageView>(ViewIds.remove).setOnClickListener { answerAdapter.removeAnswerOption() }
        requireView().findViewById<ImageView>(ViewIds.add).setOnClickListener { answerAdapter.addAnswerOption() }

        requireView().findViewById<SwitchCompat>(ViewIds.switchOption).let {
            // The switch starts on only when the stored display type is "arabic_numerals". Any
            // other value leaves it off.
            it.isChecked = tutor.answerDisplayType == "arabic_numerals"
            it.setOnCheckedChangeListener { _, isChecked -> switchDisplayType(isChecked) }
        }

        requireView().findViewById<GallaraCommonButton>(ViewIds.done).setOnClickListener { submitSelection() }

        setupReminderList(requireView().findViewById(ViewIds.reminderRecyclerView))

        requireView().findViewById<TextView>(ViewIds.checkImage).let {
            // The check-image link appears only when the view model holds a photo, and tapping it
            // fires the edit-photo event.
            it.visibleIf(competitionViewModel.photo != null)
            it.setOnClickListener { competitionViewModel.editPhotoEvent.call() }
        }
    }

    private fun setupAnswerList(recyclerView: RecyclerView) {
        // Each option is copied so that changes made in the adapter do not touch the models held
        // by tutor, which keeps the arguments-based question unchanged until submit.
        val answerList = tutor.answerOptionList.map { it.copy() }

        AnswerOptionAdapter(tutor.answerDisplayType).apply {
            setAnswerListener = (object : AnswerOptionAdapter.OnAnswersChangedListener {
                override fun onAnswersChanged(answers: List<String>, optionCount: Int) {
                    updateResultText(answers)
                    // Done is enabled only while at least one answer is selected. The remove and
                    // add icons are disabled at the minOption and maxOption bounds.
                    requireView().findViewById<GallaraCommonButton>(ViewIds.done).isEnabled = answers.isNotEmpty()

                    requireView().findViewById<ImageView>(ViewIds.remove).let { setIconEnabled(it, optionCount > minOption) }
                    requireView().findViewById<ImageView>(ViewIds.add).let { setIconEnabled(it, optionCount < maxOption) }
                    requireView().findViewById<TextView>(ViewIds.addRemoveDesc).text =
                            getResourceString(StringResourceIds.send_questions_tutorcomp_item, optionCount.toString())
                }
            })
            setData(answerList)

            recyclerView.adapter = this
            recyclerView.addItemDecoration(SpacingItemDecoration(0, dp(12), 0, 0))
        }
    }

    private fun setupReminderList(recyclerView: RecyclerView) {
        val items = listOf(
            getString(StringResourceIds.send_questions_tutorcomp_hint2),
            getString(StringResourceIds.send_questions_tutorcomp_hint3)
        )

        ReminderAdapter().apply {
            setData(items)

            recyclerView.adapter = this
            recyclerView.addItemDecoration(SpacingItemDecoration(dp(8), 0, 0, 0))
        }
    }

    /**
     * An empty list shows the prompt title. For answers A and C the text becomes the result
     * prefix, a space, then "A, C", with "A, C" highlighted in blue100.
     */
    private fun updateResultText(list: List<String>) {
        val result = list.joinToString(", ")
        requireView().findViewById<TextView>(ViewIds.description).text =
                if (list.isEmpty()) getString(StringResourceIds.send_questions_tutorcomp_title)
                else {
                    TextFormatUtils.getHighlightedString(
                            getString(StringResourceIds.preset_tutor_result_desc2_1) + " " + result,
                            result,
                            ColorRes2.blue100,
                            false
                    )
                }
    }

    private fun switchDisplayType(isChecked: Boolean) {
        (requireView().findViewById<RecyclerView>(ViewIds.answerRecyclerView).adapter as AnswerOptionAdapter)
                .switchDisplayType(isChecked)
    }

    /**
     * Passes the adapter's current answers and display type to the view model, then closes the
     * sheet. Nothing is stored if the sheet is dismissed any other way.
     */
    private fun submitSelection() {
        (requireView().findViewById<RecyclerView>(ViewIds.answerRecyclerView).adapter as AnswerOptionAdapter).let {
            competitionViewModel.selectCompetition(it.answerList, it.answerDisplayType)
        }
        dismiss()
    }

    /**
     * Both the enabled flag and the tint change: blue100 when enabled and text40 when disabled,
     * applied with SRC_IN so only the icon shape is recoloured.
     */
    private fun setIconEnabled(view: ImageView, isEnabled: Boolean) {
        view.isEnabled = isEnabled
        view.setColorFilter(getColor(if (isEnabled) ColorRes2.blue100 else ColorRes2.text40), PorterDuff.Mode.SRC_IN)
    }

    companion object {
        private const val ARG_DISPLAY_TYPE = "answerDisplayType"
        private const val ARG_ANSWERS = "answers"
        private const val ARG_SELECTED = "selected"

        /**
         * The answer letters and selected flags are written as two parallel arrays built from the
         * same list, so index i in each belongs to the same option when tutor reads them back.
         */
        fun newInstance(tutor: ChoiceQuestion) = TutorAnswerDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_DISPLAY_TYPE, tutor.answerDisplayType)
                putCharArray(ARG_ANSWERS, tutor.answerOptionList.map { it.answer }.toCharArray())
                putBooleanArray(ARG_SELECTED, tutor.answerOptionList.map { it.isSelected }.toBooleanArray())
            }
        }
    }

    /**
     * Makes the container transparent so the layout's own background shows, and opens the sheet
     * fully expanded instead of at its peek height.
     */
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
