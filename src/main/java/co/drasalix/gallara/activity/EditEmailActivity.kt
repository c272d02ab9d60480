/*
 * Lets the user edit their email and request a verification mail, with EditEmailViewModel holding
 * the text, error state, savability and one-shot events. The edit text feeds the view model's own
 * text watcher. On creation, the view model's field value is written back into the edit text with
 * the cursor at the end. Observers recolor the underline on error, toggle the clear button, update
 * the reminder below the field and show the mail-sent dialog, while the verify menu item calls
 * onSaveMenuClick.
 */
package co.drasalix.gallara.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.ui2.visibleIf
import kotlinx.android.synthetic.main.activity_edit_email.*
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.cancelPleaseWaitDialog
import app.ui3.getColorExt
import app.ui3.getSlideInLayoutTransition
import app.ui3.showTransparentPleaseWaitDialog
import app.ui3.showVerificationMailSentDialog
import app.account.viewmodel.EditEmailViewModel

class EditEmailActivity : BaseActivity() {

    private val viewModel by lazy {
        ViewModelProvider(this).get(EditEmailViewModel::class.java)
    }

    private var verifyMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_edit_email)
        observeViewModel(viewModel)

        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
            setTitle(StringResourceIds.profile_email)
        }

        editText.run {
            // The watcher is attached before setText, so the restored text also passes through the
            // view model's watcher.
            addTextChangedListener(viewModel.textWatcher)
            setText(viewModel.field.value ?: "")
            setSelection(viewModel.field.value?.length ?: 0)
        }
        imageViewClearText.setOnClickListener(::clearEditText)
        bottomReminderView.layoutTransition = getSlideInLayoutTransition()
    }

    private fun observeViewModel(vm: EditEmailViewModel) {
        // An error message is shown with reminder status 2, which updateReminder passes on without
        // replacing the text, so the message stays visible.
        vm.errorMsgEvent.observe(this, Observer {
            it?.let { errorMsg ->
                bottomReminderView.setReminderText(errorMsg)
                updateReminder(2)
            }
        })
        // Values arriving before the menu exists are dropped because verifyMenuItem is still null;
        // onCreateOptionsMenu reads the current value instead.
        vm.isSavable.observe(this, Observer {
            it?.let { isSavable ->
                verifyMenuItem?.isEnabled = isSavable
            }
        })
        vm.isLoading.observe(this, Observer {
            if (it == true) {
                showTransparentPleaseWaitDialog(this)
            } else {
                cancelPleaseWaitDialog(this)
            }
        })
        vm.isError.observe(this, Observer {
            it?.let { isError ->
                bottomLine.setBackgroundColor(
                    getColorExt(if (isError) ColorRes2.red100 else ColorRes2.blue100))
            }
        })
        // Shows the clear button only while the view model's field holds text.
        vm.field.observe(this, Observer {
            imageViewClearText.visibleIf(!it.isNullOrEmpty())
        })
        vm.updateBottomReminderViewEvent.observe(this, Observer {
            it?.let { reminderStatus ->
                updateReminder(reminderStatus)
            }
        })
        // The dialog shows the email currently held in field, or an empty string when it is null.
        vm.showVerifyEmailDialogEvent.observe(this, Observer {
            showVerificationMailSentDialog(this, vm.field.value ?: "")
        })
    }

    private fun clearEditText(v: View) {
        editText.setText("")
    }

    // Status 0 shows the verified message, 1 the not-verified message
    private fun updateReminder(reminderStatus: Int) {
        with(bottomReminderView) {
            setReminderStatus(reminderStatus)
            // Any other status, such as 2 from the error observer, only changes the status and
            // keeps the text already set.
            when (reminderStatus) {
                0 -> setReminderText(getString(StringResourceIds.profile_verified_msg))
                1 -> setReminderText(getString(StringResourceIds.profile_not_verified))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_verify, menu)
        verifyMenuItem = menu.findItem(ViewIds.action_verify)
        // A null isSavable counts as disabled, so verify stays off until the view model reports a
        // savable value.
        verifyMenuItem?.isEnabled = viewModel.isSavable.value ?: false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            ViewIds.action_verify -> viewModel.onSaveMenuClick()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
