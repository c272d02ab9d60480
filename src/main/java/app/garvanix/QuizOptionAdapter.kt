/*
 * A RecyclerView adapter that lists one question's answer options, labelled A, B, C and so on.
 * Each row can show plain text, a LaTeX image or a remote picture. Selection, result colouring and
 * clickability travel as integer bit-flag payloads, so partial binds only restyle the label and
 * background or toggle clicks. A full bind rebuilds the row and restores the selection from
 * userAnswer, and it also marks the correct answer when shouldShowCorrectAnswer is set. A tap
 * clears the previous choice in single-select mode, marks and disables the new row, then informs
 * the listener.
 */
package app.garvanix

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.BindingAdapters
import app.ui3.getColor
import co.drasalix.gallara.view.RatioImageView
import co.gallara.datamodel.model.question.Quiz
import com.squareup.picasso.Picasso
import kotlin.math.max

class QuizOptionAdapter(private val quiz: Quiz) : RecyclerView.Adapter<QuizOptionAdapter.QuizOptionViewHolder>() {

    /**
     * Each constant is a separate bit so several can share one payload: for example, 2 or 16 = 18
     * means selected and disabled.
     */
    companion object {
        private const val PAYLOAD_SELECTED = 2
        private const val PAYLOAD_UNSELECTED = 4
        private const val PAYLOAD_ENABLED = 8
        private const val PAYLOAD_DISABLED = 16
    }

    /**
     * Null answer lists become empty, so getItemCount and getOrNull need no null checks.
     */
    private val answerTexts = quiz.answerText ?: emptyList()
    private val answerImages = quiz.answerImages ?: emptyList()

    var shouldShowCorrectAnswer = false
    var shouldShowResultAfterSelect = false
    var isOptionsEnabled: Boolean = true
        set(value) {
            field = value

            // Every row gets only the enable or disable flag, so clickability changes without
            // redrawing text or images.
            notifyItemRangeChanged(0, itemCount, if (value) PAYLOAD_ENABLED else PAYLOAD_DISABLED)
        }

    // this is for 'select all that apply'
    var isAllowSelectMultiple = false

    var onOptionSelectedListener: OnOptionSelectedListener? = null

    /**
     * -1 means no option is selected. A full bind also sets it when a row matches userAnswer.
     */
    private var selectedOption: Int = -1
    var userAnswer: Int = -1
        set(value) {
            field = value
            // A full rebind is needed because bind reads userAnswer to decide which row is
            // highlighted.
            notifyDataSetChanged()
        }

    private fun refreshOption(option: Int) {
        notifyItemChanged(option, PAYLOAD_UNSELECTED or PAYLOAD_ENABLED)
    }

    fun clearSelection() {
        selectedOption = -1
        notifyItemRangeChanged(0, itemCount, PAYLOAD_UNSELECTED or PAYLOAD_ENABLED)
    }

    /**
     * With four answer texts and two images there are four rows; rows 2 and 3 get a null image URL
     * and hide their picture.
     */
    override fun getItemCount(): Int = max(answerTexts.size, answerImages.size)

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): QuizOptionViewHolder {
        return QuizOptionViewHolder(parent)
    }

    override fun onBindViewHolder(holder: QuizOptionViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onBindViewHolder(holder: QuizOptionViewHolder, position: Int, payloads: MutableList<Any>) {
        // When no usable flag is found, the row falls back to a full bind.
        if (!holder.handlePayloads(position, payloads)) onBindViewHolder(holder, position)
    }

    fun setOptionSelected(option: Int) {
        if (option != selectedOption) {
            // The tapped row is styled as selected and made unclickable in one payload.
            // selectedOption is updated after notifying, and a repeated option is ignored.
            notifyItemChanged(option, PAYLOAD_SELECTED or PAYLOAD_DISABLED)
            selectedOption = option
        }
    }

    interface OnOptionSelectedListener {
        fun onSelected(position: Int)
        fun onZoomPhotoClick(url: String)
    }

    inner class QuizOptionViewHolder(parent: ViewGroup)
        : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_quiz_option, parent, false)) {

        fun bind(position: Int) {
            bindOptionLabel(position)
            bindDescriptions(position)
            bindListeners(position)
            bindEnabled(isOptionsEnabled)
            if (position == userAnswer) {
                selectedOption = position
                bindState(position, true)
            } else {
                bindState(position, false)
            }

            // The correct answer is drawn as selected. When shouldShowResultAfterSelect is also
            // on, it gets the correct-answer label.
            if (shouldShowCorrectAnswer && position == quiz.correctAnswer) {
                bindState(position, true)
            }
        }

        fun handlePayloads(position: Int, payloads: List<Any?>): Boolean {
            // Only the last payload is read, so earlier flags in a merged batch are dropped. A
            // non-Int payload becomes 0, which returns false and forces a full bind.
            val code = (payloads.lastOrNull() as? Int) ?: 0
            var overridden = false

            (code and (PAYLOAD_SELECTED or PAYLOAD_UNSELECTED)).takeIf { it != 0 }?.let {
                overridden = true
                bindState(position, it.hasFlag(PAYLOAD_SELECTED))
            }

            (code and (PAYLOAD_ENABLED or PAYLOAD_DISABLED)).takeIf { it != 0 }?.let {
                overridden = true
                bindEnabled(it.hasFlag(PAYLOAD_ENABLED))
            }

            return overridden
        }

        private fun Int.hasFlag(flag: Int): Boolean = this and flag != 0

        private fun bindOptionLabel(position: Int) {
            // The label is the letter offset from 'A': position 0 gives "A" and position 2 gives
            // "C".
            itemView.findViewById<TextView>(R.id.textOptionName).text = ('A' + position).toString()
        }

        private fun bindDescriptions(position: Int) {
            val isLatex = quiz.isLatex
            // A missing or empty text hides both the LaTeX image and the text view.
            val text = answerTexts.getOrNull(position) ?: ""

            // we either get do a "latex must be present and text not empty"
            // or we check for "non-latex present and text not empty
            itemView.findViewById<ImageView>(R.id.latexDescription).visibleIfAndSetup(isLatex && text.isNotEmpty()) {
                BindingAdapters.setLatexToImage(this, text, quiz.latexSize, quiz.id)
            }

            itemView.findViewById<TextView>(R.id.textDescription).visibleIfAndSetup(!isLatex && text.isNotEmpty()) {
                this.text = text
            }

            val imageUrl = answerImages.getOrNull(position)

            // A null URL hides the image, border and zoom icon; an empty URL shows them but loads
            // nothing.
            itemView.findViewById<RatioImageView>(R.id.imageView).visibleIfAndSetup(imageUrl != null) {
                if (!imageUrl.isNullOrEmpty()) Picasso.get().load(imageUrl).into(this)
            }

            itemView.findViewById<View>(R.id.imageBorder).visibleIf(imageUrl != null)

            itemView.findViewById<ImageView>(R.id.imageZoomIn).visibleIf(imageUrl != null)
        }

        private fun bindListeners(position: Int) {
            // In single-select mode the previous row is reset to unselected and enabled, and
            // selectedOption is cleared first, so the inequality check in setOptionSelected always
            // passes for the new row.
            itemView.findViewById<View>(R.id.optionLayout).setOnClickListener { v ->
                if (!isAllowSelectMultiple && position != selectedOption) {
                    // clear the previous selection when another option is picked
                    refreshOption(selectedOption)
                    selectedOption = -1
                }

                setOptionSelected(position)

                onOptionSelectedListener?.onSelected(position)
            }

            // Reads answerImages directly; the zoom icon is only visible when this row has an
            // image URL.
            itemView.findViewById<ImageView>(R.id.imageZoomIn).setOnClickListener { v ->
                onOptionSelectedListener?.onZoomPhotoClick(answerImages[position])
            }
        }

        private fun bindEnabled(enabled: Boolean) {
            val clickableView = itemView.findViewById<View>(R.id.optionLayout)

            clickableView.isFocusable = enabled
            clickableView.isClickable = enabled
        }

        /**
         * There are three styles: selected with results shown gives a correct or wrong label on
         * white, selected alone gives a grey tint, and unselected gives the default label on
         * white.
         */
        private fun bindState(position: Int, isSelected: Boolean) {
            // it only becomes 'correct' or 'wrong' if we want to show it
            val isPostCheck = shouldShowResultAfterSelect
            val optionName = itemView.findViewById<TextView>(R.id.textOptionName)
            val rootView = itemView.findViewById<ConstraintLayout>(R.id.rootLayout)

            if (isSelected && isPostCheck) {
                // Correctness is decided by comparing the row position with quiz.correctAnswer.
                val isCorrect = position == quiz.correctAnswer

                val labelBgId = if (isCorrect) R.drawable.bg_quiz_option_label_correct
                else R.drawable.bg_quiz_option_label_wrong

                optionName.setBackgroundResource(labelBgId)
                optionName.setTextColor(Color.WHITE)

                rootView.setBackgroundColor(Color.WHITE)
            } else if (isSelected) {
                optionName.setBackgroundResource(R.drawable.bg_quiz_option_label_default)
                optionName.setTextColor(getColor(R.color.text80))

                rootView.setBackgroundColor(getColor(R.color.text40_alpha50))
            } else {
                optionName.setBackgroundResource(R.drawable.bg_quiz_option_label_default)
                optionName.setTextColor(getColor(R.color.text80))

                rootView.setBackgroundColor(Color.WHITE)
            }
        }
    }
}
