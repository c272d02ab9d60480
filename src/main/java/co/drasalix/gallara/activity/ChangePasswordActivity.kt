/*
 * Lets the user change their password through three input fields backed by a
 * ChangePasswordViewModel, which exposes LiveData for savability, a rejected current password, an
 * error banner, loading and success. Every edit runs updateFieldStates, which clears all error
 * marks and enables the save item only when all three fields have text. Pressing save asks the
 * view model whether the new password pair is acceptable. If it is, the update starts; otherwise
 * validateNewPassword marks the offending field. The observers turn view model state into field
 * errors, the banner, a wait dialog, and a success toast followed by finish.
 */
package co.drasalix.gallara.activity

import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import co.drasalix.gallara.view.EditableTextWatcher
import app.ui2.visibleIf
import kotlinx.android.synthetic.main.activity_change_password.*
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.StringResourceIds
import app.resources.StyleResources
import app.resources.ViewIds
import app.ui3.CommonUtils
import app.ui3.cancelPleaseWaitDialog
import app.ui3.getSlideInLayoutTransition
import app.ui3.showTransparentPleaseWaitDialog
import app.account.viewmodel.ChangePasswordViewModel

class ChangePasswordActivity : BaseActivity() {

    private val viewModel by lazy {
        ViewModelProvider(this).get(ChangePasswordViewModel::class.java)
    }

    /**
     * Null until onCreateOptionsMenu runs; the safe calls skip updates made before the menu
     * exists.
     */
    private var saveMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_change_password)
        // Observers are registered before the menu exists, so saveMenuItem can still be null here
        // and early isSavable values are dropped; onCreateOptionsMenu applies the current value.
        observeViewModel(viewModel)

        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
            setTitle(StringResourceIds.reset_password)
        }

        errorMsgLayout.layoutTransition = getSlideInLayoutTransition()

        // Any edit in any of the three fields re-evaluates savability and clears stale errors.
        listOf(
            currentPassword,
            newPassword,
            confirmNewPassword
        ).forEach {
            it.addTextChangedListener(
                    object : EditableTextWatcher() {
                        override fun onAfterTextChanged(s: Editable) {
                            updateFieldStates()
                        }
                    })
        }
    }

    private fun observeViewModel(vm: ChangePasswordViewModel) {
        vm.isSavable.observe(this, Observer {
            it?.let { isSavable ->
                saveMenuItem?.isEnabled = isSavable
            }
        })
        // True means the view model rejected the current password: the field gets a blank,
        // non-null error with the error hint style and takes focus. False or null clears both.
        vm.isUnverified.observe(this, Observer {
            if (it == true) {
                currentPasswordWrapper.error = " "
                currentPasswordWrapper.setHintTextAppearance(StyleResources.AppTheme_EditText_Error)
                currentPassword.requestFocus()
            } else {
                currentPasswordWrapper.error = null
                currentPasswordWrapper.setHintTextAppearance(StyleResources.AppTheme_EditText_Hint)
            }
        })
        vm.isErrorHintShow.observe(this, Observer {
            errorMsgLayout.visibleIf(it == true)
        })
        vm.errorMsgEvent.observe(this, Observer {
            it?.let { errorMsg ->
                errorMsgLayout.setReminderText(errorMsg)
            }
        })
        // Any emission, whatever its value, shows the success toast and closes the screen.
        vm.updateSuccess.observe(this, Observer {
            CommonUtils.showProfileEditedSuccessToast()
            finish()
        })
        // False or null cancels the dialog, so it stays up only while the view model reports
        // loading.
        vm.isLoading.observe(this, Observer {
            if (it == true) {
                showTransparentPleaseWaitDialog(this)
            } else {
                cancelPleaseWaitDialog(this)
            }
        })
    }

    // Clears all error states and enables saving once every field has input
    private fun updateFieldStates() {
        // Resetting these flags hides the banner and the current-password error through their
        // observers as soon as the user types again.
        viewModel.isErrorHintShow.value = false
        viewModel.isUnverified.value = false
        currentPasswordWrapper.run {
            error = null
            setHintTextAppearance(StyleResources.AppTheme_EditText_Hint)
        }
        newPasswordWrapper.run {
            error = null
            setHintTextAppearance(StyleResources.AppTheme_EditText_Hint)
        }
        confirmPasswordWrapper.run {
            error = null
            setHintTextAppearance(StyleResources.AppTheme_EditText_Hint)
        }
        val currentPassword = currentPassword.text.toString()
        val newPassword = newPassword.text.toString()
        val confirmNewPassword = confirmNewPassword.text.toString()
        // Only emptiness is checked here. For example "a", "b", "c" makes the form savable; length
        // and matching are judged only on save.
        val isSavable = currentPassword.isNotEmpty() &&
                newPassword.isNotEmpty() &&
                confirmNewPassword.isNotEmpty()
        viewModel.isSavable.value = isSavable
    }

    // Marks the first invalid password field: too short, or confirmation not matching
    private fun validateNewPassword() {
        val newPassword = newPassword.text.toString()
        val confirmNewPassword = confirmNewPassword.text.toString()
        // Only the first failure is marked. A seven-character new password flags the new field
        // even if the confirmation also differs, while an eight-character one with a different
        // confirmation flags the confirmation field. If both pass, nothing is marked.
        if (newPassword.length < 8) {
            newPasswordWrapper.run {
                error = " "
                setHintTextAppearance(StyleResources.AppTheme_EditText_Error)
            }
            // Qualified with this@ because the local newPassword string shadows the view property.
            this@ChangePasswordActivity.newPassword.requestFocus()
        } else if (confirmNewPassword != newPassword) {
            confirmPasswordWrapper.run {
                error = " "
                setHintTextAppearance(StyleResources.AppTheme_EditText_Error)
            }
            this@ChangePasswordActivity.confirmNewPassword.requestFocus()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_edit_name, menu)
        saveMenuItem = menu.findItem(ViewIds.action_save)
        // Save starts from the current isSavable value and is then kept in step by the isSavable
        // observer.
        saveMenuItem?.isEnabled = viewModel.isSavable.value == true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            ViewIds.action_save -> {
                val currentPassword = currentPassword.text.toString()
                val newPassword = newPassword.text.toString()
                val confirmNewPassword = confirmNewPassword.text.toString()
                // Only the new password pair is checked before sending; the current password
                // reaches the view model only with the update request.
                if (viewModel.checkPasswordSavable(newPassword, confirmNewPassword)) {
                    viewModel.updatePassword(currentPassword, newPassword, confirmNewPassword)
                } else {
                    validateNewPassword()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
