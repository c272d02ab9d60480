/*
 * Holds the editable bank details of a tutor profile, loaded through TutorProfileRepository as
 * soon as the view model is created. UI edits mutate the stored bankInfo in place, set
 * hasFieldChanged and re-emit it through getBankSuccessEvent. A chosen photo and a selected bank
 * id are kept apart from bankInfo. updateBankInfo then sends bankInfo, photo and bank id together
 * in one patch call.
 */
package app.bank

import android.app.Application
import android.net.Uri
import androidx.annotation.VisibleForTesting
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.tutorprofile.repository.TutorProfileRepository
import app.ui2.BaseLoadingViewModel
import androidx.lifecycle.viewModelScope
import co.gallara.datamodel.model.transaction.tutor.Bank
import co.gallara.datamodel.model.transaction.tutor.BankInfo
import kotlinx.coroutines.launch

class BankInfoViewModel(application: Application) : BaseLoadingViewModel(application) {
    var bankInfo: BankInfo? = null
    var hasFieldChanged = false

    @VisibleForTesting
    val repository: TutorProfileRepository = TutorProfileRepository.getInstance()

    val updateBankInfoSuccess = SingleLiveEvent<Void>()
    val isShowLoadingDialog = SingleLiveEvent<Boolean>()
    val noInternetReFetchDataEvent = SingleLiveEvent<Void>()
    val getBankSuccessEvent = SingleLiveEvent<BankInfo>()
    val isShowPhoto = SingleLiveEvent<Boolean>()

    private var photoUri: Uri? = null
    private var bankId: Int? = null

    init {
        fetchData()
    }

    fun fetchData() {
        sendApi {
            when (val result: Result<BankInfo> = repository.getBankInfo()) {
                is Result.Success -> {
                    // The copy is the object later edits mutate, while the event carries the
                    // repository's own object.
                    bankInfo = result.data.copy()
                    getBankSuccessEvent.value = result.data
                }
                is Result.Failure -> {
                    // An ApiException surfaces its message and an UnknownException triggers the
                    // refetch event; any other failure is ignored.
                    when (val exception = result.exception) {
                        is ApiException -> errorMsgEvent.value = exception.message
                        is UnknownException -> noInternetReFetchDataEvent.call()
                    }
                }
                else -> Unit
            }
        }
    }

    fun isTaxDeclared(): Boolean = repository.isTaxDeclared()

    fun setPhoto(uri: Uri) {
        photoUri = uri
        isShowPhoto.value = true
        hasFieldChanged = true
    }

    fun updateBankField(bankColumn: BankColumn, content: String) {
        hasFieldChanged = true

        // Before a successful fetch bankInfo is null, so the edit is dropped, yet hasFieldChanged
        // still becomes true and the event emits null.
        bankInfo?.let { info ->
            when (bankColumn) {
                BankColumn.BANK_NAME -> info.bankName = content
                BankColumn.BRANCH_NAME -> info.branchName = content
                BankColumn.ACCOUNT_TYPE -> info.accountType = content
                BankColumn.ACCOUNT_NUMBER -> info.accountNumber = content
                BankColumn.ACCOUNT_HOLDER_NAME -> info.accountHolderName = content
                BankColumn.PHONE_NUMBER -> info.phoneNumber = content
                BankColumn.RESIDENT_NUMBER -> info.residentRegistrationNumber = content
                else -> {}
            }
        }
        getBankSuccessEvent.value = bankInfo
    }

    fun updateBankInfo() = viewModelScope.launch {
        isShowLoadingDialog.postValue(true)
        val result = repository.patchBank(bankInfo, photoUri, bankId)
        handleResult(result) {
            updateBankInfoSuccess.call()
        }

        isShowLoadingDialog.postValue(false)
    }

    fun updateSelectedBank(selectedBank: Bank) {
        // bankId stays null until a bank is picked; picking a bank whose id is null resets it to
        // null while its name is still written as BANK_NAME.
        bankId = selectedBank.id
        updateBankField(BankColumn.BANK_NAME, selectedBank.bankName)
    }

}
