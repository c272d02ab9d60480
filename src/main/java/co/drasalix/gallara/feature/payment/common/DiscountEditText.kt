/*
 * An EditText that acts as a VerificationCodeView for entering a discount code. setupAction
 * registers two callbacks: one that receives whether the field is non-empty after each edit, and
 * one that runs when the keyboard's Done action is pressed. The state methods change the text
 * colour and whether the field can be edited. For example, onSuccess locks the field with white
 * text, while onTyping and onError unlock it again.
 */
package co.drasalix.gallara.feature.payment.common

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import co.drasalix.gallara.view.EditableTextWatcher
import co.drasalix.gallara.view.VerificationCodeView
import resources.R
import app.ui3.getColor

class DiscountEditText : EditText, VerificationCodeView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getCode(): String = text.toString()

    override fun setupAction(textChangedAction: (Boolean) -> Unit, doneAction: () -> Unit) {
        addTextChangedListener(object : EditableTextWatcher() {
            override fun onAfterTextChanged(editable: Editable?) {
                textChangedAction(editable.isNullOrEmpty().not())
            }
        })

        setOnEditorActionListener { _, i, _ -> onEditorDone(doneAction, i) }
    }

    override fun show() {
        visibility = VISIBLE
        requestFocus()
    }

    override fun hide() {
        // INVISIBLE keeps the view's space in the layout, and the clear that follows empties the
        // field, so a registered watcher reports false.
        visibility = INVISIBLE
        clear()
    }

    override fun clear() {
        text.clear()
    }

    override fun onTyping() {
        setTextColor(getColor(R.color.text100))
        isEnabled = true
    }

    override fun onSuccess() {
        setTextColor(getColor(R.color.white))
        isEnabled = false
    }

    override fun onError() {
        setTextColor(getColor(R.color.text100))
        isEnabled = true
    }

    /**
     * Returns true only for IME_ACTION_DONE, which consumes that action; any other action returns
     * false so the default editor handling applies.
     */
    private fun onEditorDone(doneAction: () -> Unit, actionId: Int): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                doneAction()
                true
            }
            else -> false
        }
    }
}
