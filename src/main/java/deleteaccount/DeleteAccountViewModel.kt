/*
 * Drives an account-deletion flow. It loads deletion reasons from DeleteAccountRemoteDataSource,
 * lets the user pick a parent reason and then one of its detail reasons, and checks a password or
 * collects third-party login credentials before sending the deletion. Results reach the UI only
 * through LiveData fields and SingleLiveEvent calls. The selected ids, the description and the
 * credentials are plain vars that executeDeleteAccount reads, so they must be set before
 * confirmDelete is called.
 */
package deleteaccount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import co.drasalix.gallara.interfaces.ThirdPartyLoginCallback as LoginCallback
import app.datepicker.LoginManager
import co.gallara.datamodel.model.account.DeleteAccountReason
import deleteaccount.data.DeleteAccountRemoteDataSource
import kotlinx.coroutines.launch

class DeleteAccountViewModel(application: Application) : AndroidViewModel(application) {

    val dataSource = DeleteAccountRemoteDataSource()

    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val isError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val fullscreenLoadingEvent = SingleLiveEvent<Boolean>()
    val errorDialogEvent = SingleLiveEvent<String>()
    val noInternetDialogEvent = SingleLiveEvent<Void>()

    val reasonList = MutableLiveData<List<DeleteAccountReason>>()

    val isNextEnabled = MutableLiveData<Boolean>()
    val isNextVisible = MutableLiveData<Boolean>()
    val onNextClickEvent = SingleLiveEvent<Void>()
    val onBackPressedEvent = SingleLiveEvent<Void>()
    val goReasonEditEvent = SingleLiveEvent<Void>()
    val logoutEvent = SingleLiveEvent<Void>()

    var parentReasonId: Int? = null
    var childReasonId: Int? = null

    var reasonDescription: String? = null

    var password: String? = null

    var loginManager: LoginManager? = null
    var provider: String? = null
    var providerUid: String? = null
    var providerToken: String? = null

    /**
     * Keeps the first successful fetch so that later calls to executeGetDeleteAccountReason
     * restore the top-level list without another request.
     */
    private val reasons : MutableList<DeleteAccountReason> = mutableListOf()

    private val loginCallback = object : LoginCallback {
        override fun onError(message: String) {
            errorDialogEvent.value = message
        }

        // Copies the provider, user id and token from the manager that just logged in, then
        // continues the flow exactly as a tap on next would.
        override fun onLoginSuccess() {
            loginManager?.let {
                provider = it.provider.toString()
                providerUid = it.userId
                providerToken = it.token
            }
            onNextClick()
        }
    }

    fun reLoggingIn3rdParty(loginManager: LoginManager?) {
        this.loginManager = loginManager
        loginManager?.login(loginCallback)
    }

    /**
     * Accepts any text of at least 8 characters. For example, "abc" or null sets isError and
     * disables next, while "abcdefgh" clears the error and enables next.
     */
    fun checkIfPasswordVerified(text : String?) : Boolean {
        return if (text!=null && text.length>=8) {
                isError.value = false
                isNextEnabled.value = true
                true
            }
            else {
                isError.value = true
                isNextEnabled.value = false
                false
            }
    }

    /**
     * The first pick sets parentReasonId and any later pick sets childReasonId, and an index
     * outside the current list does nothing. A reason with details replaces the shown list with
     * those details; a reason without them opens the description edit step.
     */
    fun selectReason(index: Int) {
        reasonList.value?.getOrNull(index)?.run {
            if(parentReasonId == null) {
                parentReasonId = id
            } else {
                childReasonId = id
            }

            if (deleteAccountReasonDetails.isNullOrEmpty()) {
                goReasonEditEvent.call()
            } else {
                reasonList.value = deleteAccountReasonDetails
            }
        }
    }

    fun clearSelectedReasons() {
        parentReasonId = null
        childReasonId = null
    }

    /**
     * Returns true only when a parent reason was chosen, after clearing both ids and showing the
     * top-level list again; otherwise it changes nothing and returns false.
     */
    fun resetReasonList() : Boolean {
        val result = parentReasonId != null
        if(result) {
            clearSelectedReasons()
            executeGetDeleteAccountReason()
        }
        return result
    }

    fun confirmDelete() {
        executeDeleteAccount()
    }

    fun executeGetDeleteAccountReason() {
        // A cached list is shown synchronously, without touching the loading flags.
        if (reasons.isNotEmpty()) {
            reasonList.value = reasons
        } else {
            viewModelScope.launch {
                isError.value = false
                isLoading.value = true
                when (val result = dataSource.getDeleteAccountReasons()) {
                    is Result.Success -> {
                        isNextEnabled.value = true
                        // Clearing first keeps a repeated fetch from duplicating entries.
                        reasons.clear()
                        reasons.addAll(result.data)
                        reasonList.value = reasons
                    }
                    is Result.Failure -> {
                        isError.value = true
                        isNextEnabled.value = false
                    }
                    else -> {}
                }
                isLoading.value = false
            }
        }
    }

    private fun executeDeleteAccount() {
        // Without a password or a third-party provider, no request is sent and no event fires.
        if(password == null && provider == null) {
            return
        }

        viewModelScope.launch {
            fullscreenLoadingEvent.value = true
            // Unset ids are sent as 0 and an unset description as an empty string.
            val result = dataSource.deleteAccount(parentReasonId ?: 0,
                childReasonId ?: 0, reasonDescription ?: "", password,
                provider, providerUid, providerToken)
            when(result){
                is Result.Success -> logoutEvent.call()
                is Result.Failure -> {
                    // Failures with other exception types emit no event, and the fullscreen loader
                    // is hidden after every outcome.
                    when (result.exception) {
                        is ApiException -> errorDialogEvent.value = result.exception.message
                        is UnknownException -> noInternetDialogEvent.call()
                    }
                }
                else -> {}
            }
            fullscreenLoadingEvent.value = false
        }
    }

    fun onNextClick() {
        onNextClickEvent.call()
    }

}
