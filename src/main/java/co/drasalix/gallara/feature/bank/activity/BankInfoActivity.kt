/*
 * Shows a form for editing bank account details, with seven text fields and a passbook photo. Each
 * field's included layout gets a hint and input type, and is then wrapped in a BankInfoChecker
 * tagged with a type constant. The checker reports back through onSuccess or onEmpty: onSuccess
 * copies the text into the matching BankInfoViewModel observable, and both callbacks recompute
 * whether the Save menu item is enabled. Saving, loading, errors and missing network are driven by
 * the view model's LiveData, which this activity observes to show dialogs, show a toast or finish.
 * Back and Up go through one reminder path that prompts before leaving unsaved or incomplete
 * input.
 */
package co.drasalix.gallara.feature.bank.activity

import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.SAActivity
import co.drasalix.gallara.databinding.ActivityBankInfoBinding
import co.drasalix.gallara.databinding.CustomTextInputLayoutBinding
import co.drasalix.gallara.feature.bank.common.BankInfoChecker
import co.drasalix.gallara.feature.bank.viewmodel.BankInfoViewModel
import co.drasalix.gallara.feature.onboarding.common.BaseTimerChecker
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.DialogUtil
import co.drasalix.gallara.util.ImageManager
import co.drasalix.gallara.util.UIUtils

class BankInfoActivity : SAActivity(), BaseTimerChecker.InputCheckerListener, View.OnClickListener {

    /**
     * Each checker is tagged with one of these ids, and onSuccess uses the id to choose which view
     * model field gets the text, so the ids must stay distinct.
     */
    private val TYPE_BANK_NAME = 1
    private val TYPE_BRANCH_NAME = 2
    private val TYPE_ACCOUNT_TYPE = 3
    private val TYPE_ACCOUNT_NUMBER = 4
    private val TYPE_ACCOUNT_HOLDER = 5
    private val TYPE_PHONE_NUMBER = 6
    private val TYPE_RESIDENT_REGISTRATION_NUMBER = 7

    private lateinit var binding: ActivityBankInfoBinding

    /**
     * Stays null until onCreateOptionsMenu runs, so earlier checkSaveStatus calls have no effect.
     */
    private var mMenuItemSave: MenuItem? = null

    /**
     * Each checker is null when its included layout binding is null, which is why onDestroy
     * releases them with safe calls.
     */
    private var bankNameChecker: BankInfoChecker? = null
    private var branchNameChecker: BankInfoChecker? = null
    private var accountTypeChecker: BankInfoChecker? = null
    private var accountNumberChecker: BankInfoChecker? = null
    private var accountHolderNameChecker: BankInfoChecker? = null
    private var phoneNumberChecker: BankInfoChecker? = null
    private var residentRegistrationNumberChecker: BankInfoChecker? = null

    /**
     * Constructed together with the activity, so each activity instance has its own view model.
     */
    private val viewModel = BankInfoViewModel()
    private val dialogManager = DialogManager(supportFragmentManager)

    override fun isFrontCameraNeeded(): Boolean {
        return false
    }

    override fun isHintNeeded(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first, because every step below reads views from the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_info)
        binding.viewmodel = viewModel
        binding.clickListener = this

        // Each field follows the same two steps: set up the included layout, then wrap its root
        // view in a checker tagged with the field's type.
        bankNameChecker = setEditTextChecker(setCustomTextInput(binding.bankName,
                getString(R.string.bank_details_bank_name),
                InputType.TYPE_CLASS_TEXT), TYPE_BANK_NAME)

        branchNameChecker = setEditTextChecker(setCustomTextInput(binding.branchName,
                getString(R.string.bank_details_branch_name),
                InputType.TYPE_CLASS_TEXT), TYPE_BRANCH_NAME)

        accountTypeChecker = setEditTextChecker(setCustomTextInput(binding.accountType,
                getString(R.string.bank_details_account_type),
                InputType.TYPE_CLASS_TEXT), TYPE_ACCOUNT_TYPE)

        accountNumberChecker = setEditTextChecker(setCustomTextInput(binding.accountNumber,
                getString(R.string.bank_details_account_number),
                InputType.TYPE_CLASS_NUMBER), TYPE_ACCOUNT_NUMBER)

        accountHolderNameChecker = setEditTextChecker(setCustomTextInput(binding.accountHolderName,
                getString(R.string.bank_details_account_name),
                InputType.TYPE_CLASS_TEXT), TYPE_ACCOUNT_HOLDER)

        phoneNumberChecker = setEditTextChecker(setCustomTextInput(binding.phoneNumber,
                getString(R.string.bank_details_phonenum),
                InputType.TYPE_CLASS_PHONE), TYPE_PHONE_NUMBER)

        // This field is absent from isAllRequiredFieldNotEmpty, so leaving it empty does not
        // disable Save.
        residentRegistrationNumberChecker = setEditTextChecker(setCustomTextInput(binding.residentRegistrationNumber,
                getString(R.string.tutor_profile_bank_resident_id),
                InputType.TYPE_CLASS_NUMBER), TYPE_RESIDENT_REGISTRATION_NUMBER)

        // A successful update shows a toast and closes the screen without the back-press reminder.
        viewModel.updateBankInfoSuccess.observe(this, Observer {
            UIUtils.showProfileEditedSuccessToast()
            finish()
        })

        // true shows the transparent wait dialog and false cancels it, so the view model must post
        // false after every true.
        viewModel.isShowLoadingDialog.observe(this, Observer {
            when (it) {
                true -> dialogManager.showTransparentPleaseWaitDialog()
                false -> dialogManager.cancelPleaseWaitDialog()
            }
        })

        viewModel.errorMsgEvent.observe(this, Observer {
            DialogManager.showErrorDialog(this@BankInfoActivity, it)
        })

        // This event offers a retry that calls fetchData again, while noInternetEvent below only
        // shows a dialog with no retry action.
        viewModel.noInternetReFetchDataEvent.observe(this, Observer {
            DialogUtil.showNoInternetDialog(this) { viewModel.fetchData() }
        })

        viewModel.noInternetEvent.observe(this, Observer {
            DialogManager.showNoInternetDialog(this, null)
        })

        App.setupActionBar(this, binding.toolbar.id) {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            title = getString(R.string.tutor_view_bank_details)
        }
    }

    /**
     * Checker errors produce no UI here; only onSuccess and onEmpty affect the form.
     */
    override fun onHideError() {

    }

    override fun onShowError(error: String?) {

    }

    /**
     * Releases every checker before the activity is torn down.
     */
    override fun onDestroy() {
        bankNameChecker?.onRelease()
        branchNameChecker?.onRelease()
        accountTypeChecker?.onRelease()
        accountNumberChecker?.onRelease()
        accountHolderNameChecker?.onRelease()
        phoneNumberChecker?.onRelease()
        residentRegistrationNumberChecker?.onRelease()
        super.onDestroy()
    }

    /**
     * Save starts disabled and only checkSaveStatus can enable it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_name, menu)

        mMenuItemSave = menu.findItem(R.id.action_save)
        mMenuItemSave?.isEnabled = false

        return true
    }

    /**
     * The activity closes without a prompt only when every required field is filled and nothing
     * has changed. For example, editing the account number makes isAllFieldNotChanged false, so
     * the reminder dialog appears. Its dismiss button leaves without saving.
     */
    override fun onBackPressed() {
        if (isAllRequiredFieldNotEmpty() && viewModel.isAllFieldNotChanged()) {
            leave()
        } else {
            ImageDialogFragment
                    .getBuilder()
                    .setTitle(R.string.dialog_savereminder_title)
                    .setPositiveButtonText(R.string.dialog_savereminder_save)
                    .setDismissText(R.string.dialog_savereminder_leave)
                    .setActionListener(object : ButtonListener() {
                        override fun onDismissClick() {
                            leave()
                        }
                    }).build(supportFragmentManager, null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up is routed through onBackPressed, so it gets the same unsaved-changes reminder.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_save -> {
                // Only starts the update; the outcome comes back through the
                // updateBankInfoSuccess, loading and error observers.
                viewModel.updateBankInfo()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A null uri leaves the current photo unchanged, but the save state is still recomputed.
     */
    override fun onEditedImageReturn(imageUri: Uri?) {
        if (imageUri != null) {
            binding.photoImage.setImageBitmap(ImageManager.getBitmapFromUri(imageUri))
            viewModel.setPhoto(imageUri)
        }

        checkSaveStatus()
    }

    override fun onClick(v: View?) {
        // Both the upload button and the photo itself open the image picker.
        when (v?.id) {
            R.id.upload_photo,
            R.id.photo_image -> showPickImageDialog(-1, false)
        }
    }

    /**
     * A type not listed here stores nothing, but the save state is still rechecked.
     */
    override fun onSuccess(type: Int, result: String?) {
        when (type) {
            TYPE_BANK_NAME -> viewModel.bankName.set(result)
            TYPE_BRANCH_NAME -> viewModel.branchName.set(result)
            TYPE_ACCOUNT_TYPE -> viewModel.accountType.set(result)
            TYPE_ACCOUNT_NUMBER -> viewModel.accountNumber.set(result)
            TYPE_ACCOUNT_HOLDER -> viewModel.accountHolderName.set(result)
            TYPE_PHONE_NUMBER -> viewModel.phoneNumber.set(result)
            TYPE_RESIDENT_REGISTRATION_NUMBER -> viewModel.residentRegistrationNumber.set(result)
        }

        checkSaveStatus()
    }

    /**
     * Called when a field is cleared, so Save can be disabled again.
     */
    override fun onEmpty() {
        checkSaveStatus()
    }

    /**
     * Returns the layout's root view for the checker to watch, or null when the binding is
     * missing. Done is set as the IME action on every field.
     */
    private fun setCustomTextInput(binding: CustomTextInputLayoutBinding?, hint: String, inputType: Int): View? {
        return binding?.run {
            this.hint.text = hint
            editText.inputType = inputType
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            root
        }
    }

    /**
     * A null view gives a null checker. Otherwise the checker reports to this activity through the
     * InputCheckerListener callbacks.
     */
    private fun setEditTextChecker(view: View?, type: Int): BankInfoChecker? {
        return view?.run {
            val bankInfoChecker = BankInfoChecker(view, type)
            bankInfoChecker.setListener(this@BankInfoActivity)
            bankInfoChecker
        }
    }

    /**
     * Save is enabled by completeness alone, so it can be enabled even when nothing has changed.
     */
    private fun checkSaveStatus() {
        mMenuItemSave?.isEnabled = isAllRequiredFieldNotEmpty()
    }

    /**
     * The checks short-circuit in order, and the photo check comes last.
     */
    private fun isAllRequiredFieldNotEmpty(): Boolean {
        return checkEditText(binding.bankName) &&
                checkEditText(binding.accountNumber) &&
                checkEditText(binding.accountHolderName) &&
                checkEditText(binding.branchName) &&
                checkEditText(binding.accountType) &&
                checkEditText(binding.phoneNumber) &&
                checkPhoto()
    }

    /**
     * A missing or non-visible field counts as filled. For example, a GONE branch-name layout
     * returns true whatever its text is.
     */
    private fun checkEditText(binding: CustomTextInputLayoutBinding?): Boolean {
        return binding?.run { if (root.visibility == View.VISIBLE) editText.text.toString().isNotEmpty() else true } ?: true
    }

    /**
     * This is true when hasPassbookPic is false or isShowPhoto is true. With hasPassbookPic true
     * and isShowPhoto false it returns false, so Save stays disabled.
     */
    private fun checkPhoto(): Boolean {
        return !viewModel.hasPassbookPic.get() || viewModel.isShowPhoto.get()
    }

    /**
     * Calls the superclass directly so the reminder override isn't re-entered, then plays the
     * fade-in and right-out exit transition.
     */
    private fun leave() {
        super.onBackPressed()
        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
    }
}
