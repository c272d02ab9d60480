/*
 * Holds the school name being edited and performs the save request, reporting progress and outcome
 * to the activity through one-shot events. Text edits come in through textWatcher, which copies
 * the text into school and signals whether saving is allowed. executeSave sends school to the API
 * with this object as the callback. isLoading blocks repeat sends until one of the three callbacks
 * clears it. Success stores the returned user. Error and failure close the waiting dialog and
 * report either a formatted message or no connection.
 */
package co.drasalix.gallara.feature.schoolinput

import android.app.Application
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.view.SimplerTextWatcher
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.account.LoggedinUser
import co.gallara.datamodel.model.api.BaseResponse

class SchoolInputViewModel(application: Application) : AndroidViewModel(application), ApiResponseCallback {

    val showWaitingDialogEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val errorMsgEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val closeWaitingDialogEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val noInternetEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val updateSuccessEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val isSavableEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()


    var school = ObservableField<String>()
    var isLoading = ObservableBoolean(false)

    var textWatcher: TextWatcher = object : SimplerTextWatcher() {

        override fun onAfterTextChanged(s: Editable) {
            // The comparison is case-sensitive, so a case-only edit still updates school. A null
            // school always takes the new text.
            if (school.get() == null || !school.get()!!.equals(s.toString(), ignoreCase = false)) {
                school.set(s.toString())
            }

            // Empty text posts false, so clearing the field disables save again.
            isSavableEvent.postValue(s.isNotEmpty())
        }
    }

    fun executeSave() {
        if (!isLoading.get()) {
            // The result arrives later in one of the onApiResponse methods below, which reset
            // isLoading.
            ApiCaller.getInstance(App.appCxt()).postUserSchoolName(school.get(), this)
            isLoading.set(true)
            showWaitingDialogEvent.call()
        }
    }

    fun clearText() {
        // Sets null rather than an empty string. The next text change then always counts as
        // different.
        school.set(null)
    }

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        val context = App.appCxt()
        // The response data is treated as the updated LoggedinUser and stored before the screen is
        // told to close.
        PrefManager.saveUser(context, response?.data as LoggedinUser)
        isLoading.set(false)
        closeWaitingDialogEvent.call()
        updateSuccessEvent.call()
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        isLoading.set(false)
        // The message is built from the error response, then the waiting dialog is closed.
        errorMsgEvent.postValue(UIUtils.getFormattedErrorMessage(App.appCxt(), response))
        closeWaitingDialogEvent.call()
    }

    /**
     * No response body is available here, so the user is shown the no-internet dialog instead of a
     * message.
     */
    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, msg: String?) {
        isLoading.set(false)
        closeWaitingDialogEvent.call()
        noInternetEvent.call()
    }

}
