/*
 * Shows a competition question as a scrolling list: row 0 holds the question as an image or as
 * text, row 1 holds a reminder with the answer count and the time left, and every later row is one
 * answer option. The options are built from the question's competition info. Tapping a row toggles
 * its selection, allowing only one selection in tutor mode, and tells the listener whether any
 * option is selected. After showCorrectAndWrongAnswers, each option is restyled as correct, wrong
 * or neutral by checking its letter against the answer labels, and taps are ignored.
 * updateRemainTime and hideTime redraw only row 1.
 */
package app.competition.result

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.asking.AnswerOptionModel as AnswerOption
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseListAdapter
import app.ui2.visibleIf
import app.ui3.appCxt
import app.ui3.getColor
import app.ui3.getString
import app.ui3.setRoundedCornerImageSource
import co.drasalix.gallara.view.RatioImageView
import co.gallara.datamodel.model.question.chat.Question

class CompetitionQuestionAdapter(val question: Question, private val isTutorMode: Boolean) : BaseListAdapter<CompetitionViewHolder, MutableList<AnswerOption>>() {

    companion object {
        const val TYPE_QUESTION = 0
        const val TYPE_REMINDER = 1
        const val TYPE_ANSWER_OPTIONS = 2

        const val UNKNOWN = -1
    }

    /**
     * Once true, options are styled by correctness and taps do nothing; nothing in this class sets
     * it back to false.
     */
    private var answersRevealed: Boolean = false
    /**
     * When true, option letters are shown as 1-based numbers through labelToNumber instead of as
     * letters.
     */
    private val isArabicNumerals: Boolean
    private val options: MutableList<AnswerOption>
    /**
     * Correct answers as letters, each list entry taken as an offset from 'A', so 0 gives "A" and
     * 2 gives "C"; resolveOptionStatus compares option letters against these.
     */
    private val answerLabels: MutableList<String>
    private val answerCount: Int
    private val optionCount: Int

    /**
     * These keys only pass a status from resolveOptionStatus to styleOptionView and are compared,
     * never shown.
     */
    private val statusCorrect = "OPTION_STATUS_CORRECT"
    private val statusWrong = "OPTION_STATUS_WRONG"
    private val statusNone = "OPTION_STATUS_NONE"
    private val statusSelected = "OPTION_STATUS_SELECTED"
    private val statusUnselected = "OPTION_STATUS_UNSELECTED"

    /**
     * Text of the reminder row's timer, which stays empty until updateRemainTime is called.
     */
    private var remainTime = ""

    // The question row and the reminder row come before the answer options.
    private val headerCount = 2

    init {
        // The !! makes construction throw if the question has no competition info, so that info is
        // a precondition.
        isArabicNumerals = question.competitionInfoData!!.competitionAnswerType == "arabic_numerals"

        options = ArrayList<AnswerOption>().apply {
            // One option per letter starting at 'A', so a count of 4 gives A, B, C and D, and a
            // count of 0 gives no option rows.
            for (chr in 'A' until 'A' + question.competitionInfoData!!.competitionAnswerOptionCount) {
                add(AnswerOption(chr))
            }
        }

        answerLabels = question.competitionInfoData!!.competitionAnswerList.map {
            ('A' + it).toString()
        }.toMutableList()

        answerCount = question.competitionInfoData!!.competitionAnswerList.size
        optionCount = question.competitionInfoData!!.competitionAnswerOptionCount
    }

    var listener: OptionListener? = null
    private var timerVisible = true

    /**
     * Options fill positions 2 to options.size + 1, so 4 options take positions 2 to 5.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_QUESTION
            position == 1 -> TYPE_REMINDER
            position in 2..options.size + 1 -> TYPE_ANSWER_OPTIONS
            else -> UNKNOWN
        }
    }

    override fun getItemCount(): Int {
        return options.size + headerCount
    }

    /**
     * Any type other than the two header types, UNKNOWN included, gets an option layout, and its
     * tap handler is attached once here instead of on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompetitionViewHolder {
        return when (viewType) {
            TYPE_QUESTION -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_question_desc, parent, false)
                CompetitionViewHolder(view)
            }
            TYPE_REMINDER -> {
                val view = LayoutInflater.from(parent.context).run {
                    inflate(LayoutIds.item_tutor_competition_reminder, parent, false)
                }
                CompetitionViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_answer_option, parent, false)
                CompetitionViewHolder(view).apply {
                    // Placeholder text; styleOptionView replaces it on every bind.
                    itemView.findViewById<TextView>(ViewIds.correctAnswerDesc).text = getString(StringResourceIds.preset_tutor_solve_desc3)
                    setupAnswerClick(this)
                }
            }
        }
    }

    /**
     * Hides the alarm icon and the time in the reminder row and redraws that row only.
     */
    fun hideTime() {
        timerVisible = false
        notifyItemChanged(1)
    }

    override fun onBindViewHolder(holder: CompetitionViewHolder, position: Int) {
        holder.itemView.run {
            when (getItemViewType(position)) {
                TYPE_ANSWER_OPTIONS -> {
                    bindOptionView(this, position)
                }

                TYPE_REMINDER -> {
                    bindReminderView(this)
                }

                TYPE_QUESTION -> {
                    bindQuestionView(this)
                }
            }
        }
    }

    /**
     * A non-empty picture URL shows the image and makes the whole row report the picture on tap;
     * otherwise the title and the description text are shown.
     */
    private fun bindQuestionView(view: View) {
        question.pictureUrl?.takeIf { it.isNotEmpty() }?.let { picture ->
            view.findViewById<RatioImageView>(ViewIds.image).run {
                setRoundedCornerImageSource(picture)
                view.findViewById<RatioImageView>(ViewIds.image).setVisibility(View.VISIBLE)
            }
            view.setOnClickListener {
                listener?.onQuestionImageClick(picture)
            }
        } ?: kotlin.run {
            view.findViewById<TextView>(ViewIds.questionTitle).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.questionDesc).text = question.desc
        }
        view.findViewById<ImageView>(ViewIds.hintClose).setOnClickListener {
            view.findViewById<ConstraintLayout>(ViewIds.hintLayout).visibility = View.GONE
        }
    }

    private fun bindReminderView(view: View) {
        view.findViewById<TextView>(ViewIds.description).apply {
            // Both texts take the number of correct answers; tutor mode only picks a different
            // string.
            text = if (isTutorMode) getString(StringResourceIds.send_questions_tutorcomp_tut1, answerCount.toString())
            else getString(StringResourceIds.send_questions_tutorcomp_tut3, answerCount.toString())
        }
        view.findViewById<TextView>(ViewIds.remainTime).text = remainTime
        listOf(
            view.findViewById<ImageView>(ViewIds.alarm),
            view.findViewById<TextView>(ViewIds.remainTime),
        ).forEach {
            it.visibleIf(timerVisible)
        }
    }

    private fun bindOptionView(view: View, position: Int) {
        // Skips the two header rows, so position 3 is index 1, option B.
        val index = position - headerCount
        val item = options[index]

        // With numerals, 'C' is shown as "3".
        view.findViewById<TextView>(ViewIds.answerOption).text =
            if (isArabicNumerals) labelToNumber(item.answer) else item.answer.toString()

        styleOptionView(view, resolveOptionStatus(item), index)
    }

    private fun hasSelection(): Boolean {
        return options.any { item -> item.isSelected }
    }

    /**
     * Before the reveal only selection counts. After it, being correct wins over being selected,
     * so a selected correct option is shown as correct, a selected other option as wrong, and the
     * rest as neutral.
     */
    private fun resolveOptionStatus(item: AnswerOption): String {
        return if (answersRevealed) {
            when {
                answerLabels.contains(item.answer.toString()) -> statusCorrect
                item.isSelected -> statusWrong
                else -> statusNone
            }
        } else {
            when {
                item.isSelected -> statusSelected
                else -> statusUnselected
            }
        }
    }

    /**
     * Every branch sets the row background, the label badge and the description, so a recycled row
     * keeps no style from an earlier option. The unselected and neutral styles look the same and
     * label the row with its 1-based number, e.g. index 2 gives 3.
     */
    private fun styleOptionView(view: View, status: String, optionIndex: Int) {
        when (status) {
            statusSelected -> {
                view.findViewById<ConstraintLayout>(ViewIds.rootLayout).background = ColorDrawable(getColor(ColorRes2.blue10))
                view.findViewById<TextView>(ViewIds.answerOption).run {
                    background = ContextCompat.getDrawable(appCxt(), DrawableIds.circle_blue100)
                    setTextColor(getColor(ColorRes2.white))
                }
                view.findViewById<TextView>(ViewIds.correctAnswerDesc).run {
                    visibility = View.VISIBLE
                    text = getString(StringResourceIds.preset_choices_desc)
                }
            }

            statusUnselected -> {
                view.findViewById<ConstraintLayout>(ViewIds.rootLayout).background = null
                view.findViewById<TextView>(ViewIds.answerOption).run {
                    background = ContextCompat.getDrawable(appCxt(), DrawableIds.bg_quiz_option_label_default)
                    setTextColor(getColor(ColorRes2.text100))
                }
                view.findViewById<TextView>(ViewIds.correctAnswerDesc).run {
                    visibility = View.VISIBLE
                    text = getString(StringResourceIds.send_questions_tutorcomp_tut2, (optionIndex + 1).toString())
                }
            }

            statusCorrect -> {
                view.findViewById<ConstraintLayout>(ViewIds.rootLayout).background = ColorDrawable(getColor(ColorRes2.green10))
                view.findViewById<TextView>(ViewIds.answerOption).run {
                    background = ContextCompat.getDrawable(appCxt(), DrawableIds.background_circle_green100)
                    setTextColor(getColor(ColorRes2.white))
                }
                view.findViewById<TextView>(ViewIds.correctAnswerDesc).run {
                    visibility = View.VISIBLE
                    text = getString(StringResourceIds.preset_tutor_result_desc2_1)
                }
            }

            statusWrong -> {
                view.findViewById<ConstraintLayout>(ViewIds.rootLayout).background = ColorDrawable(getColor(ColorRes2.red10))
                view.findViewById<TextView>(ViewIds.answerOption).run {
                    background = ContextCompat.getDrawable(appCxt(), DrawableIds.background_circle_red100)
                    setTextColor(getColor(ColorRes2.white))
                }
                view.findViewById<TextView>(ViewIds.correctAnswerDesc).run {
                    visibility = View.VISIBLE
                    text = getString(StringResourceIds.preset_tutor_result_desc2_2)
                }
            }

            statusNone -> {
                view.findViewById<ConstraintLayout>(ViewIds.rootLayout).background = null
                view.findViewById<TextView>(ViewIds.answerOption).run {
                    background = ContextCompat.getDrawable(appCxt(), DrawableIds.bg_quiz_option_label_default)
                    setTextColor(getColor(ColorRes2.text100))
                }
                view.findViewById<TextView>(ViewIds.correctAnswerDesc).run {
                    visibility = View.VISIBLE
                    text = getString(StringResourceIds.send_questions_tutorcomp_tut2, (optionIndex + 1).toString())
                }
            }
        }
    }

    /**
     * Only the reminder row is redrawn.
     */
    fun updateRemainTime(time: String) {
        this.remainTime = time
        notifyItemChanged(1)
    }

    /**
     * With clearSelection set, selections are dropped first, so no option can resolve as wrong and
     * only correct ones stand out. A full refresh is needed because every option row may change
     * status.
     */
    fun showCorrectAndWrongAnswers(clearSelection: Boolean = false) {
        answersRevealed = true
        if (clearSelection) options.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    private fun setupAnswerClick(holder: CompetitionViewHolder) {
        holder.itemView.setOnClickListener { view ->
            if (holder.adapterPosition != UNKNOWN && !answersRevealed) {
                val optionIndex = holder.adapterPosition - headerCount
                val item = options[optionIndex]

                // In tutor mode only one option may be selected at a time.
                if (isTutorMode) {
                    // In tutor mode at most one option is selected, so firstOrNull finds it; that
                    // option is cleared and its row redrawn. Tapping the already selected option
                    // skips this step and toggles it off below.
                    options.firstOrNull { it.isSelected }?.takeIf { it != item }?.run {
                        isSelected = false
                        notifyItemChanged(options.indexOf(this) + headerCount)
                    }
                }
                item.isSelected = !item.isSelected

                // The tapped row is restyled directly instead of being passed to
                // notifyItemChanged.
                styleOptionView(view, resolveOptionStatus(item), optionIndex)
                // Reports whether any option is still selected, which lets the answer button be
                // turned on or off.
                listener?.onAnswerBtnEnableChanged(hasSelection())
            }
        }
    }

    /**
     * 'A' gives "1" and 'D' gives "4".
     */
    private fun labelToNumber(char: Char): String {
        return "${char - 'A' + 1}"
    }

    /**
     * Zero-based indices of the selected options, so B and D selected give [1, 3].
     */
    fun getAnswerPosList(): List<Int> {
        return options.withIndex().filter { it.value.isSelected }.map { it.index }
    }

    /**
     * Callbacks for the host screen; both are optional, because listener may be null.
     */
    interface OptionListener {

        fun onAnswerBtnEnableChanged(enable: Boolean)

        fun onQuestionImageClick(imgUrl: String)
    }

    /**
     * Swaps in the given options and redraws all rows. answerLabels and answerCount keep their
     * values from construction.
     */
    override fun setData(data: MutableList<AnswerOption>) {
        data?.run {
            options.clear()
            options.addAll(data)
            notifyDataSetChanged()
        }
    }
}
