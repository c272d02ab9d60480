/*
 * Card number entry split across four fields of four characters each, with focus moving between
 * fields as the user types or deletes. attachListeners gives every field a text watcher, an IME
 * "next" handler and a key listener. isFilled marks a field complete and drives both the focus
 * moves and isAllFilled. setupAction lets a caller react to each change and to IME done on the
 * last field. The VerificationCodeView callbacks recolor fields and underlines.
 */
package co.drasalix.gallara.feature.payment.common

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.appCxt
import app.ui3.getColor
import co.drasalix.gallara.view.EditableTextWatcher
import co.drasalix.gallara.view.VerificationCodeView

class CreditCardEditText : LinearLayout, VerificationCodeView {

    /**
     * onFinishInflate runs only when this view is itself inflated from XML, so the code-only
     * constructor attaches listeners directly.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(LayoutIds.view_credit_card_editor, this)
        codeFields.forEachIndexed { index, editText -> attachListeners(editText, index) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(LayoutIds.view_credit_card_editor, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(LayoutIds.view_credit_card_editor, this)
    }

    /**
     * Resolved lazily, after inflate has added the children. List order is the focus order reached
     * by index plus or minus one.
     */
    private val codeFields by lazy {
        listOf(
            findViewById<EditText>(ViewIds.code1),
            findViewById<EditText>(ViewIds.code2),
            findViewById<EditText>(ViewIds.code3),
            findViewById<EditText>(ViewIds.code4)
        )
    }

    private val lineViews by lazy {
        listOf(
            findViewById<View>(ViewIds.line1),
            findViewById<View>(ViewIds.line2),
            findViewById<View>(ViewIds.line3)
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        codeFields.forEachIndexed { index, editText -> attachListeners(editText, index) }
    }

    private fun attachListeners(editText: EditText, index: Int) {
        // Moving the focus after the text changed
        editText.addTextChangedListener(object : EditableTextWatcher() {
            override fun onAfterTextChanged(s: Editable?) {
                if (isFilled(editText)) {
                    // getOrNull gives null past the last field, so filling the fourth field keeps
                    // focus there.
                    codeFields.getOrNull(index + 1)?.requestFocus()
                }
            }
        })

        editText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    codeFields.getOrNull(index + 1)?.requestFocus()
                    true
                }
                else -> false
            }
        }

        // Moving the focus to the neighbouring field on digit or backspace keys
        editText.setOnKeyListener { _, keyCode, event ->
            when (event.action) {
                KeyEvent.ACTION_DOWN -> handleKeyDown(editText, keyCode, event, index)
                KeyEvent.ACTION_UP -> handleKeyUp(editText, keyCode, index)
            }

            // Returning false lets the field still apply the key itself.
            false
        }
    }

    private fun handleKeyDown(
        editText: EditText,
        keyCode: Int,
        event: KeyEvent,
        index: Int
    ) {
        val view: EditText? = when (keyCode) {
            // Check digit
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> if (isFilled(editText)) {
                codeFields.getOrNull(index + 1)
            } else null

            // Check backspace
            KeyEvent.KEYCODE_DEL -> if (editText.text.isNullOrEmpty()) {
                // Backspace in an empty field targets the previous field, so deletion continues
                // across the boundary.
                codeFields.getOrNull(index - 1)
            } else null

            else -> null
        }

        view?.let {
            it.requestFocus()
            // Redispatching the same down event makes the newly focused field insert the digit or
            // delete its last character.
            it.dispatchKeyEvent(event)
        }
    }

    private fun handleKeyUp(
        editText: EditText,
        keyCode: Int,
        index: Int
    ) {
        if (keyCode == KeyEvent.KEYCODE_DEL && editText.text.isNullOrEmpty()) {
            codeFields.getOrNull(index - 1)?.requestFocus()
        }
    }

    internal fun isAllFilled(): Boolean {
        return codeFields.all { isFilled(it) }
    }

    private fun isFilled(it: EditText): Boolean {
        // Only exactly four characters count as filled, so a field holding three digits keeps
        // isAllFilled false.
        return it.text.length == 4
    }

    override fun clear() {
        codeFields.forEach { it.text.clear() }
    }

    /**
     * Four full fields such as 1234, 5678, 9012 and 3456 join to the 16-character
     * 1234567890123456. Partial fields are joined as they stand.
     */
    override fun getCode(): String  = codeFields.joinToString(separator = "") { it.text }

    override fun hide() {
        // INVISIBLE keeps the layout space, and clearing ensures a later show starts empty.
        visibility = INVISIBLE
        clear()
    }

    override fun onError() {
        codeFields.forEach {
            it.setTextColor(getColor(ColorRes2.text100))
            it.isEnabled = true
        }

        lineViews.forEach {
            it.background = ContextCompat.getDrawable(appCxt(), ColorRes2.text100)
        }
    }

    override fun onSuccess() {
        codeFields.forEach {
            it.setTextColor(getColor(ColorRes2.white))
            // Disabled fields hold the accepted value until onError or onTyping enables them
            // again.
            it.isEnabled = false
        }

        lineViews.forEach {
            it.background = ContextCompat.getDrawable(appCxt(), ColorRes2.white)
        }
    }

    override fun onTyping() {
        codeFields.forEach {
            it.setTextColor(getColor(ColorRes2.text100))
            it.isEnabled = true
        }

        lineViews.forEach {
            it.background = ContextCompat.getDrawable(appCxt(), ColorRes2.text100)
        }
    }

    override fun setupAction(textChangedAction: (allFilled: Boolean) -> Unit, doneAction: () -> Unit) {
        codeFields.forEach {
            // These watchers are added on top of the focus watchers, so both run on every change.
            it.addTextChangedListener(object : EditableTextWatcher() {
                override fun onAfterTextChanged(s: Editable?) = textChangedAction(isAllFilled())
            })
        }

        codeFields.last().setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    if (isAllFilled()) {
                        doneAction()
                    }
                    // Done is consumed even when a field is incomplete, but doneAction fires only
                    // once all four fields are full.
                    true
                }
                else -> false
            }
        }
    }

    override fun show() {
        visibility = VISIBLE
        codeFields.first().requestFocus()
    }
}
