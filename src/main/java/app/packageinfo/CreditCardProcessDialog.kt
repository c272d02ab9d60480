/*
 * Non-cancelable dialog that cycles through supplied messages with "..." appended, one every 2.5
 * seconds, and stops on the last. A Handler drives the cycle: onViewCreated shows index 0 and
 * schedules switchRunnable, which advances and reschedules itself. Pending callbacks are removed
 * on cancel and when the view is destroyed.
 */
package app.packageinfo

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.DialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StyleResources
import app.resources.ViewIds
import app.ui3.appCxt
import app.ui3.getColor

class CreditCardProcessDialog : DialogFragment(),ViewSwitcher.ViewFactory {

    /**
     * Stays empty when no array was passed, in which case only "" is shown.
     */
    private var textArray: Array<String> = arrayOf()
    /**
     * Index of the shown message; it only ever increases.
     */
    private var currentIndex = 0
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleResources.transparent_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        // Back presses and outside taps do not dismiss the dialog.
        isCancelable = false
        return inflater.inflate(LayoutIds.dialog_credit_card_process, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps the current array when the argument is absent.
        textArray = arguments?.getStringArray(SWITCH_TEXT_ARRAY) ?: textArray
        val textSwitcher = requireView().findViewById<TextSwitcher>(ViewIds.textSwitcher)
        textSwitcher.setFactory(this)
        textSwitcher.setInAnimation(appCxt(), android.R.anim.slide_in_left)
        textSwitcher.setOutAnimation(appCxt(), android.R.anim.slide_out_right)
        // setCurrentText shows the first message without the slide animation.
        textSwitcher.setCurrentText(currentText())
        scheduleNext()
    }

    private fun updateText() {
        requireView().findViewById<TextSwitcher>(ViewIds.textSwitcher).setText(currentText())
    }

    private fun currentText(): String {
        // Returns "" for an empty array so index 0 is never read.
        return if (textArray.isEmpty())
            ""
        else
            "${textArray[currentIndex]}..."
    }

    private fun scheduleNext() {
        handler.postDelayed({switchRunnable()}, 2500)
    }

    /**
     * Example with three messages: at 2.5 s index 1 shows, at 5 s index 2, at 7.5 s the index
     * becomes 3 and nothing is updated or rescheduled, so the last message stays.
     */
    private val switchRunnable: () -> Unit = {
        currentIndex++
        if (currentIndex < textArray.size) {
            updateText()
            scheduleNext()
        }
    }

    /**
     * Called by the TextSwitcher for its child views; each is 12sp white text, centred.
     */
    override fun makeView(): View {
        val textView = TextView(appCxt())
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.setTextColor(getColor(ColorRes2.white))
        textView.gravity = Gravity.CENTER
        return textView
    }

    override fun onCancel(dialog: DialogInterface) {
        // A null token removes every pending callback, so no switch runs after cancel.
        handler.removeCallbacksAndMessages(null)
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        // Stops the cycle before the view goes away, since updateText calls requireView and would
        // throw afterwards.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        private const val SWITCH_TEXT_ARRAY = "SWITCH_TEXT_ARRAY"
        @JvmStatic
        fun newInstance(textSwitch: Array<String>): CreditCardProcessDialog {
            val fragment = CreditCardProcessDialog()
            val bundle = Bundle()
            bundle.putStringArray(SWITCH_TEXT_ARRAY, textSwitch)
            fragment.arguments = bundle
            return fragment
        }
    }

}
