/*
 * Runs a two-step cash-out flow: checkCashOutInfo fetches the user's uncashed data, then either
 * sends the user to bank setup or asks for confirmation and calls cashOut to post the request.
 * Each step launches on GlobalScope and switches to Dispatchers.Main to show a wait dialog before
 * its API call and to dismiss it afterwards. Both steps share handleCashOutError for failures and
 * record results in AppPrefs.
 */
package app.cashout

import androidx.fragment.app.FragmentActivity
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.UnknownException
import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.ui2.startActivity
import app.ui3.cancelPleaseWaitDialog
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import architecture.ResultUtils
import co.drasalix.gallara.feature.bank.BankInfoActivity
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.datamodel.model.transaction.tutor.UncashedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Private, so it is reached only from the confirm dialog in checkCashOutInfo.
 */
private fun cashOut(activity: FragmentActivity, onSuccess: (() -> Unit)?) = GlobalScope.launch {
    withContext(Dispatchers.Main) {
        showTransparentPleaseWaitDialog(activity)
    }

    val result: Result<Void> = safeApiCall {
        val api = ApiV2.create(AppPrefs.getSenderInfo())
        val userId = AppPrefs.UserPrefs.id
        ResultUtils.getNoDataResult(api.postCashout(userId))
    }

    withContext(Dispatchers.Main) {
        cancelPleaseWaitDialog(activity)
        when (result) {
            is Result.Success -> {
                activity.showCashOutSuccessDialog()

                // Counts successful cash-outs, so a stored 2 becomes 3, before the caller's
                // onSuccess runs.
                AppPrefs.cashoutSuccessCount += 1
                onSuccess?.invoke()
            }
            is Result.Failure -> handleCashOutError(result, activity)
            else -> Unit
        }
    }
}

/**
 * Only ApiException and UnknownException produce a dialog; any other exception type shows nothing
 * beyond the already-dismissed wait dialog.
 */
private fun handleCashOutError(failure: Result.Failure, activity: FragmentActivity) {
    val exception = failure.exception
    when (exception) {
        is ApiException -> {
            showErrorDialog(activity, failure.exception.message)
        }
        is UnknownException -> {
            showNoInternetDialog(activity)
        }
    }
}

/**
 * onSuccess defaults to null and is only passed on to cashOut, so it fires after a completed
 * cash-out, not after this check.
 */
fun checkCashOutInfo(activity: FragmentActivity, onSuccess: (() -> Unit)? = null) = GlobalScope.launch {
    withContext(Dispatchers.Main) {
        showTransparentPleaseWaitDialog(activity)
    }

    val result: Result<UncashedModel> = safeApiCall {
        val api = ApiV2.create(AppPrefs.getSenderInfo())
        val userId = AppPrefs.UserPrefs.id
        val cashoutJsonData = api.getCashout(userId)
        ResultUtils.getResult<UncashedModel>(cashoutJsonData)
    }

    withContext(Dispatchers.Main) {
        cancelPleaseWaitDialog(activity)
        when (result) {
            is Result.Success -> {
                // Stored before branching, so the count updates even when the bank account is
                // incomplete.
                AppPrefs.uncashedCount = result.data.uncashedCount
                if (!result.data.isBankAccountCompleted) {
                    activity.showNeedToAddBankAccountDialog {
                        activity.startActivity(BankInfoActivity::class.java)
                    }
                } else {
                    activity.showConfirmCashOutDialog {
                        // Starts a separate coroutine with its own wait dialog, since this one's
                        // dialog is already dismissed.
                        cashOut(activity, onSuccess)
                    }
                }
            }
            is Result.Failure -> handleCashOutError(result, activity)
            else -> Unit
        }
    }
}
