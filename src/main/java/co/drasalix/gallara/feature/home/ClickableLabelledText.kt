/*
 * Builds a text in which one substring is drawn as a clickable label, then puts it on a TextView.
 * The Builder gathers resource ids or plain strings, plus colour and dimension resources. build()
 * resolves the whole text and the label, finds where the label first occurs, wraps that range in a
 * LabelReplacementSpan and sets the result, with LinkTouchMovementMethod, on the view. The setters
 * can be called in any order, but build() changes nothing unless a view was given and is still
 * reachable.
 */
package co.drasalix.gallara.feature.home

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import java.lang.ref.WeakReference

/**
 * Has no state of its own; all the work is in the nested Builder.
 */
class ClickableLabelledText {

    data class Builder(

            @StringRes
            var labelText: Int? = null,

            @StringRes
            var entireText: Int? = null,

            @ColorRes
            var bgColour: Int = R.color.white,

            @ColorRes
            var clickedBgColour: Int = R.color.text40,

            @ColorRes
            var textColour: Int = R.color.blue100,

            @DimenRes
            var textSize: Int = R.dimen.hint_active,

            @DimenRes
            var radius: Int = R.dimen.label_radius,

            var entireTextString: String = "",

            var labelTextString: String = "",

            var textView: WeakReference<TextView>? = null,

            var clickListener: View.OnClickListener? = null
    ) {

        /**
         * The view is held through a WeakReference, so the builder does not keep it from being
         * collected.
         */
        fun textView(view: TextView) = apply {
            this.textView = WeakReference(view)
        }

        fun labelText(@StringRes text: Int) = apply {
            this.labelText = text
        }

        fun entireText(@StringRes text: Int) = apply {
            this.entireText = text
        }

        fun entireTextString(text: String) = apply {
            this.entireTextString = text
        }

        fun labelTextString(text: String) = apply {
            this.labelTextString = text
        }

        fun bgColour(@ColorRes colour: Int) = apply {
            this.bgColour = colour
        }

        fun clickedBgColour(@ColorRes colour: Int) = apply {
            this.clickedBgColour = colour
        }

        fun textColour(@ColorRes colour: Int) = apply {
            this.textColour = colour
        }

        fun textSize(@DimenRes size: Int) = apply {
            this.textSize = size
        }

        fun radius(@DimenRes size: Int) = apply {
            this.radius = size
        }

        fun clickListener(listener: View.OnClickListener) = apply {
            this.clickListener = listener
        }

        /**
         * Returns nothing: if the label is not in the text, or the view is gone, the view is left
         * as it was.
         */
        fun build() {
            calStartAndEnd { wholeText, start, end ->
                setupTextView(spannableString(wholeText, start, end))
            }
        }

        private fun textView() = textView?.get()

        /**
         * The span's callbacks look the view up when they run, so the listener may get null if the
         * view has been collected since build().
         */
        private fun labelSpan(): LabelReplacementSpan {
            return object :LabelReplacementSpan(bgColour, textColour, textSize, radius){
                override fun invalidateTextView() {
                    textView()?.invalidate()
                }

                override fun onClick() {
                    clickListener?.onClick(textView())
                }
            }.also {
                // The clicked colour is not a constructor argument, so it is set on the span after
                // creation.
                it.setClickedBgColour(clickedBgColour)
            }
        }

        // Resource ids take precedence over the plain strings; the action only runs when the label is found
        private fun calStartAndEnd(let: (String, Int, Int) -> Unit) {
            val wholeText = entireText?.let {string -> App.getString(string) } ?: entireTextString
            val label = labelText?.let {string -> App.getString(string) } ?: labelTextString
            // Only the first match is used: whole "Read terms, terms" with label "terms" gives
            // start 5 and end 10.
            val start = wholeText.indexOf(label)
            val end = start + label.length
            // A label that is not found gives start -1, which ends the call here.
            if (start < 0 || end < start) return

            let.invoke(wholeText, start, end)
        }

        private fun spannableString(wholeText: String, start: Int, end: Int) =
            SpannableString(wholeText)
                .also {
                    // INCLUSIVE_EXCLUSIVE means text inserted at the label's start joins the span,
                    // while text inserted at its end does not.
                    it.setSpan(labelSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

        private fun setupTextView(ss: SpannableString) {
            textView()?.apply {
                // The movement method is set before the text, and both are set only when the weak
                // reference still holds a view.
                movementMethod = LinkTouchMovementMethod()
                text = ss
            }
        }
    }
}
