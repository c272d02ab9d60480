/*
 * Loads the current bank details from the API into observable fields, lets the screen edit them
 * and a passbook photo, and sends the edited values back. One object acts as the callback for both
 * the GET_BANK_INFO and UPDATE_BANK_INFO requests, and the response handlers route results by
 * request code. Loading uses the isLoading flag and saving uses the loading-dialog LiveData, and
 * every response clears both. The loaded Bank is kept apart from the edited fields so that
 * isAllFieldNotChanged can compare them.
 */
package co.drasalix.gallara.feature.bank.viewmodel

import android.net.Uri

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.transaction.tutor.Bank

class BankInfoViewModel : ApiResponseCallback {

    val updateBankInfoSuccess = SingleLiveEvent<Void>()
    val isShowLoadingDialog: MutableLiveData<Boolean> = MutableLiveData()
    val errorMsgEvent: MutableLiveData<String> = MutableLiveData()
    val noInternetReFetchDataEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val noInternetEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    var isLoading: ObservableBoolean = ObservableBoolean(false)

    /**
     * Holds the last loaded values; the string fields below are the editable copies.
     */
    var bankinfo: ObservableField<Bank> = ObservableField()
    var bankName: ObservableField<String> = ObservableField()
    var branchName: ObservableField<String> = ObservableField()
    var accountType: ObservableField<String> = ObservableField()
    var accountNumber: ObservableField<String> = ObservableField()
    var accountHolderName: ObservableField<String> = ObservableField()
    var phoneNumber: ObservableField<String> = ObservableField()
    var residentRegistrationNumber: ObservableField<String> = ObservableField()

    var hasPassbookPic = ObservableBoolean(false)
    var isShowPhoto = ObservableBoolean(false)

    /**
     * Set only by setPhoto and sent with updateBankInfo; a non-null value counts as a change.
     */
    private var photoUri: Uri? = null

    /**
     * Creating the view model starts the GET_BANK_INFO request at once.
     */
    init {
        fetchData()
    }

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, baseResponse: BaseResponse<*>?) {

        isLoading.set(false)
        isShowLoadingDialog.postValue(false)

        requestCode?.let {

            when (requestCode) {
                ApiResponseCallback.RequestCode.GET_BANK_INFO -> {
                    // The response data is read as a Bank, and each field is copied into its own
                    // editable observable.
                    val bank = baseResponse?.data as Bank

                    this.bankinfo.set(bank)
                    this.bankName.set(bank.bankName)
                    this.branchName.set(bank.branchName)
                    this.accountType.set(bank.accountType)
                    this.accountNumber.set(bank.accountNumber)
                    this.accountHolderName.set(bank.accountHolderName)
                    this.phoneNumber.set(bank.phoneNumber)
                    this.residentRegistrationNumber.set(bank.residentRegistrationNumber)

                    // A non-null photo marks a passbook picture even when empty, but showing it
                    // needs non-empty text: photo "" gives hasPassbookPic true and isShowPhoto
                    // false.
                    this.hasPassbookPic.set(this.bankinfo.get()?.photo != null)
                    this.isShowPhoto.set(!this.bankinfo.get()?.photo.isNullOrEmpty())
                }
                ApiResponseCallback.RequestCode.UPDATE_BANK_INFO -> {
                    updateBankInfoSuccess.call()
                }
                else -> {

                }
            }
        }

    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, baseResponse: BaseResponse<*>?) {
        isLoading.set(false)
        isShowLoadingDialog.postValue(false)
        // Errors show the same formatted message whatever the request code.
        errorMsgEvent.postValue(UIUtils.getFormattedErrorMessage(App.appCxt(), baseResponse))
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, errorMsg: String?) {
        isLoading.set(false)
        isShowLoadingDialog.postValue(false)

        // A failed load raises the refetch event so the screen can retry the fetch, and any other
        // failed request raises the plain no-internet event.
        when (requestCode) {
            ApiResponseCallback.RequestCode.GET_BANK_INFO -> {
                noInternetReFetchDataEvent.call()
            }
            else -> noInternetEvent.call()
        }
    }

    fun fetchData() {
        isLoading.set(true)
        ApiCaller.getInstance(App.appCxt())
                .getBankInfo(this)
    }

    fun updateBankInfo() {

        // postValue delivers the dialog state on the main thread, even if called from elsewhere.
        isShowLoadingDialog.postValue(true)

        ApiCaller.getInstance(App.appCxt())
                .updateBankInfo(bankName.get()
                        , accountNumber.get()
                        , accountHolderName.get()
                        , branchName.get()
                        , accountType.get()
                        , phoneNumber.get()
                        , residentRegistrationNumber.get()
                        , photoUri
                        , this)
    }

    /**
     * True only when every edited field equals the loaded value and no photo has been picked.
     * Before any load, the fields and bankinfo are both null, so this also returns true.
     */
    fun isAllFieldNotChanged(): Boolean {
        return bankName.get() == bankinfo.get()?.bankName
                && branchName.get() == bankinfo.get()?.branchName
                && accountType.get() == bankinfo.get()?.accountType
                && accountNumber.get() == bankinfo.get()?.accountNumber
                && accountHolderName.get() == bankinfo.get()?.accountHolderName
                && phoneNumber.get() == bankinfo.get()?.phoneNumber
                && residentRegistrationNumber.get() == bankinfo.get()?.residentRegistrationNumber
                && photoUri == null
    }

    fun setPhoto(uri: Uri) {
        this.photoUri = uri
        // Picking a photo always shows it, whatever the loaded photo was.
        this.isShowPhoto.set(true)
    }
}
