/*
 * Keeps an editable list of answer options, between minOption and maxOption entries, and lets the
 * user toggle each option's selection by tapping it. Each option is labelled either with its
 * 1-based position or with its own answer value, depending on answerDisplayType. Every change
 * (holder creation, add, remove, display switch, tap) reports the selected labels and the option
 * count to setAnswerListener. Binding and getSelectedAnswers derive labels with the same rule, so
 * the reported strings match what the user sees.
 */
package app.asking

import app.asking.AnswerOptionModel as AnswerOption
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.R
import app.ui.BaseListAdapter
import app.ui3.appCxt
import app.ui3.getColor

/**
 * Only the exact value "arabic_numerals" labels options by position; any other string shows each
 * option's answer value.
 */
class AnswerOptionAdapter(var answerDisplayType: String) :
    BaseListAdapter<AnswerOptionViewHolder, List<AnswerOption>?>() {

    val answerList = mutableListOf<AnswerOption>()

    /**
     * Lower bound for removeAnswerOption: the list never shrinks below two options through it.
     */
    val minOption = 2

    /**
     * Upper bound for addAnswerOption: the list never grows past eight options through it.
     */
    val maxOption = 8

    var setAnswerListener: OnAnswersChangedListener? = null

    //<editor-fold desc="Adapter">
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerOptionViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_set_answer_option, parent, false)
        // The click listener is attached once per holder and reads adapterPosition at click time,
        // so it stays correct when the holder is rebound to another row.
        val viewHolder = AnswerOptionViewHolder(itemView).also { it.setupAnswerClick() }

        // update answer list and selected answers
        setAnswerListener?.onAnswersChanged(getSelectedAnswers(), answerList.size)

        return viewHolder
    }

    override fun onBindViewHolder(holder: AnswerOptionViewHolder, position: Int) {
        val root = holder.itemView
        val data = answerList[position]
        // Example: in position mode the third row (position 2) shows "3"; otherwise the text comes
        // from data.answer.
        val optionString = if (isArabicNumerals()) {
            (position + 1).toString()
        } else {
            data.answer.toString()
        }

        // set answer option string
        root.findViewById<TextView>(R.id.answerOption).text = optionString

        // update selected/unselected state
        root.updateOptionStyle(data.isSelected)
    }

    override fun getItemCount() = answerList.size

    override fun getItemViewType(position: Int) = 0

    /**
     * A null list is ignored and the current options stay; a non-null list replaces them all and
     * redraws every row.
     */
    override fun setData(list: List<AnswerOption>?) {
        if (list != null) {
            answerList.clear()
            answerList.addAll(list)
            notifyDataSetChanged()
        }
    }
    //</editor-fold>

    fun addAnswerOption() {
        if (answerList.size >= maxOption) return

        // The new option's answer is the last one's answer plus one; this needs a non-empty list,
        // since on an empty list the index is -1 and the access throws.
        val lastAnswer = answerList[answerList.size - 1].answer + 1
        answerList.add(AnswerOption(lastAnswer))
        notifyItemInserted(answerList.size - 1)

        // update answer list and selected answers
        setAnswerListener?.onAnswersChanged(getSelectedAnswers(), answerList.size)
    }

    fun removeAnswerOption() {
        if (answerList.size <= minOption) return

        // Always removes the last option; after removal answerList.size equals its old index, e.g.
        // five options drop index 4 and notifyItemRemoved gets 4.
        val lastAnswer = answerList[answerList.size - 1]
        answerList.remove(lastAnswer)
        notifyItemRemoved(answerList.size)

        // update answer list and selected answers
        setAnswerListener?.onAnswersChanged(getSelectedAnswers(), answerList.size)
    }

    /**
     * Every visible label may change, so all rows are redrawn and the selected labels are reported
     * again in the new format.
     */
    fun switchDisplayType(arabicNumerals: Boolean) {
        answerDisplayType = if (arabicNumerals) {
            "arabic_numerals"
        } else {
            "alphabet"
        }
        notifyDataSetChanged()

        // update answer list and selected answers
        setAnswerListener?.onAnswersChanged(getSelectedAnswers(), answerList.size)
    }

    /**
     * A position of -1 means the holder is no longer bound to a row, so the tap is ignored.
     */
    private fun AnswerOptionViewHolder.setupAnswerClick() {
        itemView.setOnClickListener { view ->
            if (adapterPosition == -1) return@setOnClickListener

            // update ui
            val answerOption = answerList[adapterPosition]
            // Toggles the model and restyles the tapped view directly, without a rebind.
            answerOption.isSelected = !answerOption.isSelected
            view.updateOptionStyle(answerOption.isSelected)

            // update answer list and selected answers
            setAnswerListener?.onAnswersChanged(getSelectedAnswers(), answerList.size)
        }
    }

    /**
     * Both branches set the background and text colour, so a recycled view never keeps the
     * previous row's selected style.
     */
    private fun View.updateOptionStyle(isSelected: Boolean) {
        if (isSelected) {
            // update ui when selected
            findViewById<TextView>(R.id.answerOption).background = ContextCompat.getDrawable(appCxt(), R.drawable.bg_blue100_radius_4dp)
            findViewById<TextView>(R.id.answerOption).setTextColor(getColor(R.color.white))
        } else {
            // set ui back to default when not selected
            findViewById<TextView>(R.id.answerOption).background = ContextCompat.getDrawable(appCxt(), R.drawable.bg_radius_4dp)
            findViewById<TextView>(R.id.answerOption).setTextColor(getColor(R.color.text100))
        }
    }

    /**
     * only return the selected options, in list order, as they are displayed
     */
    private fun getSelectedAnswers(): List<String> {
        // Example: with options at positions 0 and 2 selected, position mode yields ["1", "3"].
        return if (isArabicNumerals()) {
            answerList.withIndex().filter { it.value.isSelected }.map { (it.index + 1).toString() }
        } else {
            answerList.filter { it.isSelected }.map { it.answer.toString() }
        }
    }

    private fun isArabicNumerals() = answerDisplayType == "arabic_numerals"

    interface OnAnswersChangedListener {
        /**
         * its selected answers and count of the option
         */
        fun onAnswersChanged(answers: List<String>, optionCount: Int)
    }
}
