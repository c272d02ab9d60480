/*
 * Shows a non-cancelable dialog, styled with transparent_dialog, whose text switcher cycles
 * through status strings passed in the arguments bundle. newInstance stores the array, and
 * onViewCreated reads it back, shows the first entry and schedules a step on a Handler. Each step
 * advances textPos and, while entries remain, swaps the text with a slide animation and schedules
 * the next step 2500 ms later. With three strings the entries appear at 0, 2.5 and 5 seconds, and
 * the last one then stays.
 */
package co.drasalix.gallara.feature.payment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.DialogFragment
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.DialogCreditCardProcessBinding
import co.drasalix.gallara.application.App

/**
 *  Show processing dialog during purchase process.
 */
class CreditCardProcessDialog : DialogFragment(), ViewSwitcher.ViewFactory {

    private lateinit var binding: DialogCreditCardProcessBinding
    /**
     * Defaults to empty, so getSwitchText yields an empty string when no array was passed in the
     * arguments.
     */
    private var textSwitch: Array<String> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.transparent_dialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside touches cannot dismiss the dialog, so it closes only when code
        // dismisses it.
        isCancelable = false
        binding = DialogCreditCardProcessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps the empty default when the arguments or the key are absent.
        textSwitch = arguments?.getStringArray(SWITCH_TEXT_ARRAY) ?: textSwitch

        with(binding.textSwitcher) {
            // The factory must be set before setCurrentText, because the switcher builds its two
            // TextViews through makeView.
            setFactory(this@CreditCardProcessDialog)

            setInAnimation(App.appCxt(), android.R.anim.slide_in_left)
            setOutAnimation(App.appCxt(), android.R.anim.slide_out_right)

            // setCurrentText shows the first entry without animation; later entries go through
            // setText in changeText and slide in.
            setCurrentText(getSwitchText())

            startTextSwitch()
        }
    }

    private val handler = Handler()

    /**
     * textPos is incremented before the bounds check, so with a single entry the first step makes
     * it 1 and stops, leaving that entry shown.
     */
    private fun runnable() {
        textPos++
        if (textPos < textSwitch.size) {
            changeText()
            startTextSwitch()
        }
    }

    /**
     * Index into textSwitch of the entry on screen, starting at 0.
     */
    private var textPos = 0

    override fun onCancel(dialog: DialogInterface?) {
        handler.removeCallbacks { runnable() }
        super.onCancel(dialog)
    }

    /**
     * Called by the switcher for each of its two child views; both get 12sp white centered text.
     */
    override fun makeView(): View {
        val textView = TextView(App.appCxt())
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.setTextColor(App.getColor(R.color.white))
        textView.gravity = Gravity.CENTER
        return textView
    }

    private fun changeText() {
        binding.textSwitcher.setText(getSwitchText())
    }

    private fun startTextSwitch() {
        handler.postDelayed({ runnable() }, 2500)
    }

    private fun getSwitchText(): String {
        // An empty array gives "" instead of indexing; otherwise an entry "A" is shown as "A...".
        return if (textSwitch.isEmpty()) "" else "${textSwitch[textPos]}..."
    }

    companion object {
        private const val SWITCH_TEXT_ARRAY = "SWITCH_TEXT_ARRAY"

        @JvmStatic
        fun newInstance(textSwitch: Array<String>): CreditCardProcessDialog {
            return CreditCardProcessDialog().apply {
                arguments = Bundle().apply {
                    putStringArray(SWITCH_TEXT_ARRAY, textSwitch)
                }
            }
        }
    }

}
