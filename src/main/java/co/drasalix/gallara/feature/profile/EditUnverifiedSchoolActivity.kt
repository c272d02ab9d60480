/*
 * Edits the user's unverified school name in a single EditText backed by the view model's
 * schoolName. Every text change, whether typed or made by the clear button, goes to the view model
 * and then re-evaluates the save menu item. Save taps call the view model, whose LiveData events
 * control a wait dialog, error and no-internet dialogs, and a success toast followed by finishing
 * the activity. Unlike the about-me screen, there is no length filter or remaining-character
 * counter.
 */
package co.drasalix.gallara.feature.profile

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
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
import app.profile.EditUnverifiedSchoolViewModel as EditSchoolViewModel

class EditUnverifiedSchoolActivity : BaseActivity() {

    companion object {
        fun startActivity(activity: BaseActivity) {
            activity.startActivity(Intent(activity, EditUnverifiedSchoolActivity::class.java))
        }
    }

    /**
     * Null before onCreateOptionsMenu, so updateSaveButton does nothing until the menu exists.
     */
    private var saveMenuItem: MenuItem? = null

    /*
    ===============================
    View models
    ===============================
     */
    private val viewModel: EditSchoolViewModel by lazy {
        ViewModelProvider(this).get(EditSchoolViewModel::class.java)
    }

    /*
    ===============================
    Lifecycle
    ===============================
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_unverified_school)

        setupToolbar()
        setupEditText()
        observeViewModel(viewModel)

        // Clicks
        findViewById<ImageView>(R.id.imageViewClearText).setOnClickListener { clearText() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_name, menu)
        saveMenuItem = menu.findItem(R.id.action_save)
        // Disabled at start; the preloaded name equals the stored one until the user edits it.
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
            title = getString(R.string.profile_school)
        }
    }

    private fun setupEditText() {
        findViewById<EditText>(R.id.editText).apply {
            setText(viewModel.schoolName)
            // Moves the cursor to the end of the existing name.
            setSelection(viewModel.schoolName.length)
            // Routes every edit through updateText, which keeps the view model and the save item
            // in step.
            addTextChangedListener(object : EditableTextWatcher() {
                override fun onAfterTextChanged(s: Editable) {
                    updateText(s.toString())
                }
            })
        }
    }

    private fun observeViewModel(viewModel: EditSchoolViewModel) {
        with(viewModel) {

            updateSuccessEvent.observe(this@EditUnverifiedSchoolActivity, Observer {
                // The toast is shown before finish closes the screen.
                showProfileEditedSuccessToast()
                finish()
            })

            isLoading.observe(this@EditUnverifiedSchoolActivity, Observer {
                // Any value other than true, including null, hides the wait dialog.
                if (it == true) {
                    showTransparentPleaseWaitDialog(this@EditUnverifiedSchoolActivity)
                } else {
                    cancelPleaseWaitDialog(this@EditUnverifiedSchoolActivity)
                }
            })

            errorMsgEvent.observe(this@EditUnverifiedSchoolActivity, Observer {
                showErrorDialog(it)
            })

            noInternetEvent.observe(this@EditUnverifiedSchoolActivity, Observer {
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
        // Pushes the empty value explicitly, so the save item is disabled right after clearing.
        updateText("")
    }

    /*
    ===============================
    Updates
    ===============================
     */
    private fun updateText(s: String) {
        viewModel.updateText(s)
        updateSaveButton()
    }

    private fun updateSaveButton() {
        saveMenuItem?.let {
            // Enabled only for a non-empty name that differs from UserPrefs.schoolName; for
            // example, deleting one letter and retyping it disables the item again.
            it.isEnabled = viewModel.schoolName.isNotEmpty() && viewModel.schoolName != UserPrefs.schoolName
        }
    }

}
