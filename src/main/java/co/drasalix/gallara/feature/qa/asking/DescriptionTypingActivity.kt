/*
 * A text-entry screen opened for a result, which returns typed text under INPUT_TEXT with
 * RESULT_OK or cancels. The companion starter passes prefilled text and a flag for the family
 * reminder dialog as extras. It also slides the screen in from the bottom, matching the slide-out
 * in finishWithTransition. A watcher keeps a remaining-character counter and the clear and done
 * buttons in step with the field. Cancel and back both go through submitOrCancel, so only the done
 * button returns edited text.
 */
package co.drasalix.gallara.feature.qa.asking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseActivity
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.showFamilyFriendlyDialog
import co.drasalix.gallara.view.EditableTextWatcher

class DescriptionTypingActivity : BaseActivity() {
    private val defaultText: String? by lazy {
        intent.extras?.getString("KEY_DEFAULT_TEXT")
    }

    private val showFamilyReminder: Boolean by lazy {
        // Comparing with true turns missing extras (null) into false.
        intent.extras?.getBoolean("BOOLEAN_SHOW_FAMILY_REMINDER", false) == true
    }

    /**
     * Any edits are discarded here. With prefill "abc" edited to "abcd", back returns "abc" with
     * RESULT_OK. With no prefill, the result is RESULT_CANCELED.
     */
    private fun submitOrCancel() {
        if (defaultText.isNullOrEmpty()) {
            cancelInput()
        } else {
            returnInputText(defaultText!!)
        }
    }

    private fun returnInputText(text: String) {
        val result = Intent()
        result.putExtra(INPUT_TEXT, text)
        setResult(Activity.RESULT_OK, result)
        finishWithTransition()
    }

    private fun finishWithTransition() {
        finish()
        // Called right after finish, so the slide-out-to-bottom exit animation replaces the
        // default one.
        overridePendingTransition(AnimRes.null_animation_fast, AnimRes.slide_bottom_out_fast)
    }

    private fun cancelInput() {
        setResult(Activity.RESULT_CANCELED)
        finishWithTransition()
    }

    private fun setupViews() {
        findViewById<ImageView>(ViewIds.clearButton).setOnClickListener {
            findViewById<EditText>(ViewIds.editText).setText(null)
            updateButtons(false)
        }

        findViewById<TextView>(ViewIds.doneButton).setOnClickListener {
            // The text is sent as typed, including surrounding spaces. updateButtons keeps this
            // button disabled while the text is blank.
            returnInputText(findViewById<EditText>(ViewIds.editText).text.toString())
        }

        findViewById<TextView>(ViewIds.cancelButton).setOnClickListener {
            submitOrCancel()
        }

        findViewById<EditText>(ViewIds.editText).addTextChangedListener(object : EditableTextWatcher() {
            override fun onAfterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                // Remaining count is 100 minus the current length, so 30 characters shows "70".
                findViewById<TextView>(ViewIds.textCount).text = (100 - length).toString()

                // Whitespace-only text counts as empty here, so it hides clear and disables done.
                updateButtons(s?.isNotBlank() == true)
            }
        })

        // This runs after the watcher is attached, so prefilled text also updates the counter and
        // buttons. The cursor is then placed at the end of the text.
        defaultText?.let {
            findViewById<EditText>(ViewIds.editText).setText(it)
            findViewById<EditText>(ViewIds.editText).setSelection(it.length)
        }
    }

    private fun updateButtons(show: Boolean?) {
        // A null argument leaves both buttons untouched.
        if (show == null) {
            return
        }
        val clearButton = findViewById<ImageView>(ViewIds.clearButton)
        clearButton.visibleIf(show)

        val doneButton = findViewById<TextView>(ViewIds.doneButton)
        doneButton.isEnabled = show
    }

    /**
     * super is not called. Finishing happens only through submitOrCancel, which sets a result
     * first.
     */
    override fun onBackPressed() {
        submitOrCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_des_typing)
        setupViews()

        if (showFamilyReminder) {
            showFamilyFriendlyDialog(this@DescriptionTypingActivity)
        }
    }

    companion object {
        const val INPUT_TEXT = "INPUT_TEXT"

        /**
         * The request code used with startActivityForResult. The caller gets it back with the
         * result, alongside INPUT_TEXT.
         */
        const val REQUEST_TEXT = 1

        /**
         * @param defaultText Text prefilled in the input field.
         */
        fun startActivity(calling: Activity, defaultText: String, showFamilyReminder: Boolean) {
            val intent = Intent(calling, DescriptionTypingActivity::class.java)
            intent.putExtra("KEY_DEFAULT_TEXT", defaultText)
            intent.putExtra("BOOLEAN_SHOW_FAMILY_REMINDER", showFamilyReminder)
            calling.startActivityForResult(intent, REQUEST_TEXT)
            calling.overridePendingTransition(AnimRes.slide_bottom_in_fast, AnimRes.null_animation_fast)
        }
    }
}
