/*
 * Validates a new password locally and submits a password change to the server, reporting outcomes
 * through LiveData fields the screen observes. checkPasswordSavable sets hint and message state
 * synchronously and returns a verdict, while updatePassword runs the request inside sendApi and
 * either fires updateSuccess or passes the failure to handleError.
 */
package app.account.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.resources.StringResourceIds
import app.ui2.BaseLoadingViewModel
import app.ui3.getString
import architecture.getNoDataResult
import co.gallara.apimodule.debugger.ApiV2

class ChangePasswordViewModel(
        application: Application
) : BaseLoadingViewModel(application) {

    val isSavable = MutableLiveData<Boolean>()
    val isUnverified = MutableLiveData<Boolean>()
    val isErrorHintShow = MutableLiveData<Boolean>()
    val updateSuccess = SingleLiveEvent<Void>()

    /**
     * Rules are checked in order, so the length rule wins: a 5-character new password with a
     * different confirmation reports the length message, not the mismatch one.
     */
    fun checkPasswordSavable(newPwd: String, confirmPwd: String): Boolean {
        return if (newPwd.length < 8) {
            isErrorHintShow.value = true
            errorMsgEvent.value = getString(StringResourceIds.signup_setpassword_errormsg)
            false
        } else
            if (confirmPwd != newPwd) {
                isErrorHintShow.value = true
                errorMsgEvent.value = getString(StringResourceIds.new_password_no_match_errormsg)
                false
            } else {
                // Clearing the flag here removes a hint left by an earlier failed check or
                // request.
                isErrorHintShow.value = false
                true
            }
    }

    fun updatePassword(
            currentPwd: String,
            newPwd: String,
            confirmPwd: String
    ) {
        sendApi {
            val result = safeApiCall {
                // Sender info is read twice: once to build the client and once for the user id
                // sent with the request.
                val api = ApiV2.create(AppPrefs.getSenderInfo())
                api.patchUpdatePassword(
                        AppPrefs.getSenderInfo().userId,
                        currentPwd,
                        newPwd,
                        confirmPwd
                ).getNoDataResult()
            }

            // Results other than Success and Failure are ignored, so nothing is posted for them.
            when (result) {
                is Result.Success -> updateSuccess.call()
                is Result.Failure -> handleError(result)
                else -> {}
            }
        }
    }

    /**
     * The hint flag is set for every failure. Exception types other than ApiException and
     * UnknownException post no message.
     */
    private fun handleError(failure: Result.Failure) {
        isErrorHintShow.value = true
        when (failure.exception) {
            is ApiException -> {
                isUnverified.value = true
                errorMsgEvent.value = failure.exception.message
            }
            is UnknownException -> {
                errorMsgEvent.value = getString(StringResourceIds.common_no_internet_msg)
            }
        }
    }

}
