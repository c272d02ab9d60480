/*
 * Edits the tutor's introduction text in a single EditText whose content lives in
 * EditTutorAboutMeViewModel. Each edit is pushed to the view model, which the remaining-character
 * counter and the save item's enabled state then read back. Saving calls the view model; its
 * events show or hide a wait dialog and report errors or missing internet, and a success event
 * shows a toast and finishes the activity. The save item is enabled only for non-empty text that
 * differs from UserPrefs.tutorIntroduction.
 */
package co.drasalix.gallara.feature.profile

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import co.drasalix.gallara.view.EditableTextWatcher
import app.config2.AppPrefs.UserPrefs
import resources.R
import app.ui3.cancelPleaseWaitDialog
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.ui3.CommonUtils.showProfileEditedSuccessToast
import app.ui3.showTransparentPleaseWaitDialog
import app.profile.EditTutorAboutMeViewModel

class EditTutorAboutMeActivity : BaseActivity() {

    companion object {
        fun startActivity(activity: BaseActivity) {
            activity.startActivity(Intent(activity, EditTutorAboutMeActivity::class.java))
        }
    }

    /**
     * Null until the menu is created; updateSaveButton skips any update made before then.
     */
    private var saveMenuItem: MenuItem? = null

    /*
    ===============================
    View models
    ===============================
     */
    private val viewModel: EditTutorAboutMeViewModel by lazy {
        ViewModelProvider(this).get(EditTutorAboutMeViewModel::class.java)
    }

    /*
    ===============================
    Lifecycle
    ===============================
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tutor_edit_about_me)

        setupToolbar()
        setupEditText()
        observeViewModel(viewModel)

        // Clicks
        findViewById<ImageView>(R.id.imageViewClearText).setOnClickListener { clearText() }

        // Others
        updateTextLimit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_name, menu)
        saveMenuItem = menu.findItem(R.id.action_save)
        // Starts disabled; only a later text change through updateSaveButton can enable it.
        saveMenuItem?.isEnabled = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_save -> {
                viewModel.save()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /*
    ===============================
    Setups
    ===============================
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            title = getString(R.string.tutor_profile_about_title)
        }
    }

    private fun setupEditText() {
        findViewById<EditText>(R.id.editText).apply {

            setText(viewModel.aboutMeText)
            // Places the cursor after the preloaded text.
            setSelection(viewModel.aboutMeText.length)

            // The length filter applies to edits made after this line; text already set above is
            // not passed through it.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(viewModel.maxTextLength))

            // Every edit, including the first keystroke, goes through updateText, so the view
            // model, counter and save item stay in step.
            addTextChangedListener(object : EditableTextWatcher() {
                override fun onAfterTextChanged(s: Editable) {
                    updateText(s.toString())
                }
            })
        }
    }

    private fun observeViewModel(viewModel: EditTutorAboutMeViewModel) {
        with(viewModel) {

            updateSuccessEvent.observe(this@EditTutorAboutMeActivity, Observer {
                showProfileEditedSuccessToast()
                finish()
            })

            isLoading.observe(this@EditTutorAboutMeActivity, Observer {
                // Both false and null dismiss the wait dialog.
                if (it == true) {
                    showTransparentPleaseWaitDialog(this@EditTutorAboutMeActivity)
                } else {
                    cancelPleaseWaitDialog(this@EditTutorAboutMeActivity)
                }
            })

            errorMsgEvent.observe(this@EditTutorAboutMeActivity, Observer {
                showErrorDialog(it)
            })

            noInternetEvent.observe(this@EditTutorAboutMeActivity, Observer {
                showNoInternetDialog()
            })
        }
    }

    /*
    ===============================
    Event / UI
    ===============================
     */
    private fun clearText() {
        findViewById<EditText>(R.id.editText).setText("")
        // Called explicitly with an empty string so the view model, counter and save item reflect
        // the cleared field.
        updateText("")
    }

    /*
    ===============================
    Updates
    ===============================
     */
    private fun updateText(s: String) {
        viewModel.updateText(s)
        updateTextLimit()
        updateSaveButton()
    }

    private fun updateTextLimit() {
        // Shows characters left; for example, a limit of 300 with 120 characters typed displays
        // 180.
        findViewById<TextView>(R.id.textLimitString).text = "${viewModel.maxTextLength - viewModel.aboutMeText.length}"
    }

    private fun updateSaveButton() {
        saveMenuItem?.let {
            // Clearing the field or typing back the stored introduction exactly disables the item,
            // so the same value is never saved again.
            it.isEnabled = viewModel.aboutMeText.isNotEmpty() && viewModel.aboutMeText != UserPrefs.tutorIntroduction
        }
    }

}
