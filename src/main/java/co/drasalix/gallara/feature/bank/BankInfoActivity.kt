/*
 * Shows a tutor's bank details and lets the user edit them, with all state held in
 * BankInfoViewModel and rendered through LiveData observers. onCreate hides every field row, wires
 * the photo and tax-declaration clicks, and starts observing. When getBankSuccessEvent fires, the
 * fields are filled and only the columns in bankNeedColumns are shown again. Tapping a row opens
 * SelectBankActivity (request 28) or EditBankFieldActivity (request 27), and onActivityResult
 * passes the returned value back to the view model. The save item is enabled only while
 * isBankInfoComplete holds, and back navigation asks for confirmation unless the data is complete
 * and unchanged.
 */
package co.drasalix.gallara.feature.bank

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BasePhotoActivity
import app.bank.BankColumn
import app.bank.BankInfoViewModel
import app.config2.AppPrefs
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.resources.AppResources.AnimRes
import app.resources.AppResources.ColorRes2
import app.resources.AppResources.DrawableIds
import app.resources.AppResources.LayoutIds
import app.resources.AppResources.MenuRes
import app.resources.AppResources.StringResourceIds
import app.resources.AppResources.ViewIds
import app.ui2.setupActionBar
import app.ui2.startActivityForResult
import app.ui2.visibleIf
import app.ui3.CommonUtils
import app.ui3.cancelPleaseWaitDialog
import app.ui3.getColorExt
import app.ui3.setFitImageUrl
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import co.drasalix.gallara.feature.editProfile.view.EditProfileItemView
import co.gallara.datamodel.model.transaction.tutor.Bank
import co.gallara.datamodel.model.transaction.tutor.BankInfo
import java.io.IOException

class BankInfoActivity : BasePhotoActivity() {
  private val viewModelLazy = lazy { ViewModelProvider(this).get(BankInfoViewModel::class.java) }

  private var saveMenuItem: MenuItem? = null
  /**
   * Parsed once when the activity is constructed; this same list decides both which rows become
   * visible and which columns isBankInfoComplete checks.
   */
  private val bankNeedColumns: List<BankColumn> = BankColumn.fromStringList(AppPrefs.UiHidePrefs.bankNeedColumns)

  private val viewModel: BankInfoViewModel by viewModelLazy

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.activity_bank)

    // Every row is hidden first, so after data loads only the columns listed in bankNeedColumns
    // reappear, through showRequiredFields.
    val views = buildFieldViewMap()

    for (columnView in views) {
      columnView.value.visibility = View.GONE
    }

    // Both the empty upload box and the existing photo open the picker, so a photo that is already
    // shown can still be replaced.
    for (uploadView in listOf<View>(
      findViewById<LinearLayout>(ViewIds.uploadPhoto),
      findViewById<ImageView>(ViewIds.photoImage))) {
      uploadView.setOnClickListener { onUploadPhotoClick(it) }
    }

    observeViewModel(viewModel)

    setupActionBar(findViewById<Toolbar>(ViewIds.toolbar).id) {
      setDisplayHomeAsUpEnabled(true)
      setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
      title = getString(StringResourceIds.tutor_view_bank_details)
    }

    findViewById<ConstraintLayout>(ViewIds.taxDeclareState).setOnClickListener { onTaxDeclareClick(it) }
  }

  private fun observeViewModel(viewModel: BankInfoViewModel) {
    viewModel.updateBankInfoSuccess.observe(this, Observer {
      CommonUtils.showProfileEditedSuccessToast()
      finish()
    })

    viewModel.isShowLoadingDialog.observe(this, Observer {
      when (it) {
        true -> showTransparentPleaseWaitDialog(this)
        false -> cancelPleaseWaitDialog(this)
      }
    })

    viewModel.errorMsgEvent.observe(this, Observer {
      showErrorDialog(this, it)
    })

    // Unlike noInternetEvent below, this dialog's confirm action calls fetchData again through
    // FetchDataRetryAction.
    viewModel.noInternetReFetchDataEvent.observe(this, Observer {
      val retryAction = FetchDataRetryAction(this)
      showNoInternetDialog(this, onConfirm = retryAction)
    })

    viewModel.noInternetEvent.observe(this, Observer {
      showNoInternetDialog(this)
    })

    viewModel.isLoading.observe(this, Observer {
      findViewById<ProgressBar>(ViewIds.progressBar).visibleIf(it == true)
    })

    // A null payload skips filling the fields, but the required rows are still revealed.
    viewModel.getBankSuccessEvent.observe(this, Observer {
      // populate bank info
      it?.let { bankInfo -> populateBankInfo(bankInfo) }

      // show required field
      showRequiredFields(bankNeedColumns)
    })

    viewModel.isShowPhoto.observe(this, Observer {
      it?.let { showPhotoSection(it) }
    })
  }

  private fun onUploadPhotoClick(view: View) {
    showPickImageDialog(
      -1,
      false
    )
  }

  /**
   * A function object that keeps a reference to the activity, passed as the no-internet dialog's
   * confirm action so that confirming refetches the data.
   */
  private class FetchDataRetryAction(private val activity: BankInfoActivity) : () -> Unit {
    override fun invoke() {
      activity.viewModel.fetchData()
    }
  }

  /**
   * saveMenuItem stays null until onCreateOptionsMenu runs, so a call made before the menu exists
   * does nothing.
   */
  private fun updateSaveMenuItem() {
    saveMenuItem?.isEnabled = isBankInfoComplete()
  }

  private fun buildFieldViewMap(): Map<BankColumn, ViewGroup> {
    return mapOf(BankColumn.BANK_NAME to findViewById<EditProfileItemView>(ViewIds.bankName),
      BankColumn.BRANCH_NAME to findViewById<EditProfileItemView>(ViewIds.branchName),
      BankColumn.ACCOUNT_TYPE to findViewById<EditProfileItemView>(ViewIds.accountType),
      BankColumn.ACCOUNT_NUMBER to findViewById<EditProfileItemView>(ViewIds.accountNumber),
      BankColumn.ACCOUNT_HOLDER_NAME to findViewById<EditProfileItemView>(ViewIds.accountHolderName),
      BankColumn.PHONE_NUMBER to findViewById<EditProfileItemView>(ViewIds.phoneNumber),
      BankColumn.PASSBOOK_PIC to findViewById<LinearLayout>(ViewIds.passbookGroup),
      BankColumn.RESIDENT_NUMBER to findViewById<LinearLayout>(ViewIds.residentNumberGroup),
      BankColumn.TAX_DECLARATION to findViewById<ConstraintLayout>(ViewIds.taxDeclareState)
    )
  }

  /**
   * Walks the required columns and returns false at the first one that is incomplete. Text columns
   * count as complete when they are non-null and non-empty. Example: with required [BANK_NAME,
   * PASSBOOK_PIC] and bankName "", the method returns false at BANK_NAME. PASSBOOK_PIC passes when
   * a photo URL exists or when isShowPhoto is true or not yet set. When viewModel.bankInfo is
   * null, every column is skipped and the result is true, and an empty list also gives true.
   */
  private fun isBankInfoComplete(): Boolean {
    for (column in bankNeedColumns) {
      val bankInfo = viewModel.bankInfo ?: continue
      val complete =
        when (column) {
          BankColumn.BANK_NAME -> bankInfo.bankName.isNullOrEmpty() == false
          BankColumn.ACCOUNT_NUMBER -> bankInfo.accountNumber.isNullOrEmpty() == false
          BankColumn.ACCOUNT_HOLDER_NAME -> bankInfo.accountHolderName.isNullOrEmpty() == false
          BankColumn.BRANCH_NAME -> bankInfo.branchName.isNullOrEmpty() == false
          BankColumn.ACCOUNT_TYPE -> bankInfo.accountType.isNullOrEmpty() == false
          BankColumn.PHONE_NUMBER -> bankInfo.phoneNumber.isNullOrEmpty() == false
          BankColumn.RESIDENT_NUMBER -> bankInfo.residentRegistrationNumber.isNullOrEmpty() == false

          BankColumn.PASSBOOK_PIC -> bankInfo.photo.isNullOrEmpty() == false || viewModel.isShowPhoto.value != false
          BankColumn.TAX_DECLARATION -> viewModel.isTaxDeclared()
        }

      if (!complete) {
        return false
      }
    }
    return true
  }

  /**
   * Leaves at once only when the data is complete and no field has changed. Otherwise it shows a
   * reminder dialog, and only its negative button is handled here, leaving without saving.
   */
  override fun onBackPressed() {
    if (isBankInfoComplete() && !viewModel.hasFieldChanged) {
      exitWithoutConfirm()
    } else {
      ImageDialogFragment.getBuilder()
        .setTitle(StringResourceIds.dialog_savereminder_title)
        .setNegativeButtonText(StringResourceIds.dialog_savereminder_leave)
        .setDismissText(StringResourceIds.dialog_savereminder_save)
        .setActionListener(object : DialogCallback() {
          override fun onNegativeClick() {
            exitWithoutConfirm()
          }
        })
        .build(supportFragmentManager, null)
    }
  }

  /**
   * Calls super directly so that the unsaved-changes check in onBackPressed is not run again, then
   * plays the exit animation.
   */
  private fun exitWithoutConfirm() {
    super.onBackPressed()
    overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
  }

  /**
   * TaxDeclareInputActivity is started without a result code, so the tax row is refreshed from the
   * view model each time this screen returns to the foreground.
   */
  override fun onResume() {
    super.onResume()
    updateTaxDeclareState(viewModel.isTaxDeclared())
  }

  /**
   * The save item starts disabled; updateSaveMenuItem enables it once the required data is
   * complete.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(MenuRes.menu_edit_name, menu)
    val item = menu.findItem(ViewIds.action_save)
    item.isEnabled = false
    saveMenuItem = item
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The toolbar arrow goes through onBackPressed, so the same unsaved-changes dialog applies.
      android.R.id.home -> {
        onBackPressed()
        true
      }

      ViewIds.action_save -> {
        viewModel.updateBankInfo()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  private fun onTaxDeclareClick(view: View) {
    val context = this
    startActivity(Intent(context, TaxDeclareInputActivity::class.java))
  }

  /**
   * The click lambda captures content as it was when the row was last filled, so the editor opens
   * with that value until the next populateBankInfo.
   */
  private fun setFieldData(view: EditProfileItemView, column: BankColumn, content: String?) {
    view.setData(column.title, content, false, onClickAction = { launchEditor(column, content) })
  }

  private fun showPhotoSection(showBankBook: Boolean) {
    findViewById<LinearLayout>(ViewIds.uploadPhoto).visibleIf(!showBankBook)
    findViewById<LinearLayout>(ViewIds.bankBook).visibleIf(showBankBook)
  }

  /**
   * The request codes 28 and 27 must match the branches in onActivityResult. The generic editor
   * also receives the column name, which comes back in its result to identify which field was
   * edited.
   */
  private fun launchEditor(column: BankColumn, content: String?) {
    if (column == BankColumn.BANK_NAME) {
      val b = Bundle()
      b.putString("BANK_INFO_CONTENT", content)
      startActivityForResult(SelectBankActivity::class.java, 28, b)
    } else {
      val b = Bundle()
      b.putString("BANK_COLUMN", column.name)
      b.putString("BANK_INFO_CONTENT", content)
      startActivityForResult(EditBankFieldActivity::class.java, 27, b)
    }
  }

  /**
   * Runs on each getBankSuccessEvent. It refreshes the tax row, every text row and the photo
   * section, then re-evaluates the save button against the new data.
   */
  private fun populateBankInfo(bankInfo: BankInfo) {

    updateTaxDeclareState(viewModel.isTaxDeclared())

    setFieldData(findViewById(ViewIds.bankName), BankColumn.BANK_NAME, bankInfo.bankName)
    setFieldData(findViewById(ViewIds.branchName), BankColumn.BRANCH_NAME, bankInfo.branchName)
    setFieldData(findViewById(ViewIds.accountType), BankColumn.ACCOUNT_TYPE, bankInfo.accountType)
    setFieldData(findViewById(ViewIds.accountNumber), BankColumn.ACCOUNT_NUMBER, bankInfo.accountNumber)
    setFieldData(findViewById(ViewIds.accountHolderName), BankColumn.ACCOUNT_HOLDER_NAME, bankInfo.accountHolderName)
    setFieldData(findViewById(ViewIds.phoneNumber), BankColumn.PHONE_NUMBER, bankInfo.phoneNumber)
    setFieldData(
      findViewById(ViewIds.residentRegistrationNumber),
      BankColumn.RESIDENT_NUMBER,
      bankInfo.residentRegistrationNumber
    )
    findViewById<TextView>(ViewIds.socialSecurityInfo)
      .text =
      bankInfo.socialSecurityInfo

    // A null photo leaves whatever image is already in the view.
    bankInfo.photo?.let { findViewById<ImageView>(ViewIds.photoImage).setFitImageUrl(it) }

    // A non-empty photo URL shows the bank book section and hides the upload box.
    showPhotoSection(bankInfo.photo.isNullOrEmpty() == false)

    updateSaveMenuItem()
  }

  /**
   * The view map is rebuilt on every call, and any column without a view in it is skipped.
   */
  private fun showRequiredFields(columns: List<BankColumn>) {
    for (column in columns) {
      val view = buildFieldViewMap()[column] ?: continue
      view.visibility = View.VISIBLE
    }
  }

  override fun shouldEdit(): Boolean {
    return false
  }

  override fun shouldCrop(): Boolean {
    return false
  }

  /**
   * The returned file is decoded before it is handed to the view model. A missing path or an
   * undecodable file ends in an IOException that is shown in an error dialog, and setPhoto is then
   * not called. The save button is re-evaluated either way.
   */
  override fun onEditedImageReturn(imageUri: Uri) {
    imageUri?.let {
      try {
        val imageBitmap = BitmapFactory.decodeFile(it.path ?: "") ?: throw IOException("Unable to decode image")
        findViewById<ImageView>(ViewIds.photoImage).setImageBitmap(imageBitmap)
        viewModel.setPhoto(it)
      } catch (e: IOException) {
        e.printStackTrace()
        showErrorDialog(this, e.message)
      }
    }
    updateSaveMenuItem()
  }

  /**
   * Results other than RESULT_OK are ignored. Any missing extra, or a column name that
   * BankColumn.fromName cannot resolve, returns silently without updating the view model. The
   * extra keys must match those the launched activities put into their result intents.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      28 -> {
        if (resultCode == Activity.RESULT_OK) {
          val bank: Bank = data?.extras?.getParcelable("BANK_SELECTED") ?: return
          viewModel.updateSelectedBank(bank)
        }
      }
      27 -> {
        if (resultCode == Activity.RESULT_OK) {
          val bankColumn: BankColumn = BankColumn.fromName(data?.extras?.getString("BANK_COLUMN") ?: return)
            ?: return
          val infoContent = data?.extras?.getString("BANK_INFO_CONTENT") ?: return
          viewModel.updateBankField(bankColumn, infoContent)
        }
      }
    }
  }

  /**
   * Once taxes are declared, the arrow is hidden, the label shows the confirmed text in green, and
   * the row stops responding to clicks. Otherwise the arrow and the no-status text appear, and the
   * row opens TaxDeclareInputActivity.
   */
  private fun updateTaxDeclareState(isTaxDeclared: Boolean) {
    findViewById<ImageView>(ViewIds.taxDeclareArrow).visibleIf(isTaxDeclared == false)

    findViewById<TextView>(ViewIds.taxDeclareCompletedLabel).apply {
      text =
        getString(if (isTaxDeclared) StringResourceIds.tutor_tax_status_confirmed else StringResourceIds.tweinvoice_cell_nostatus)
      setTextColor(getColorExt(if (isTaxDeclared) ColorRes2.green100 else ColorRes2.text60))
    }

    findViewById<ConstraintLayout>(ViewIds.taxDeclareState).apply {
      isClickable = isTaxDeclared == false
    }
  }
}
