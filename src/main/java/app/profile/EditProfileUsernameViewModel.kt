package app.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.ui3.ProfileColumn
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * Drives the username and real-name edit screen, reporting each outcome to the screen through
 * one-shot events.
 */
internal class EditProfileUsernameViewModel(
    app: Application
) : AndroidViewModel(app) {

    val checkSuccessEvent = SingleLiveEvent<Void>()
    val checkErrorEvent = SingleLiveEvent<String?>()
    val saveEnableEvent = SingleLiveEvent<Boolean>()
    val showPleaseWaitDialogEvent = SingleLiveEvent<Boolean>()
    val updateSuccessEvent = SingleLiveEvent<Void>()
    val errorMsgEvent = SingleLiveEvent<String?>()


    /**
     * Scheduled tasks run on this timer's own thread; onCleared cancels it together with any check
     * still pending.
     */
    private val timer = Timer()
    /**
     * The check reads this field when the timer fires, not when it is scheduled, so it sees the
     * latest input.
     */
    private var currentInput = ""
    private var checkTimerTask: TimerTask? = null

    private fun callCheckUsernameApi() {

        viewModelScope.launch {

            val map = mapOf(ProfileColumn.USERNAME.col to currentInput)
            val result = safeApiCall {
                ApiV2.create(AppPrefs.getSenderInfo())
                    .getCheckUsernameUsed(map).run { ResultUtils.getNoDataResult(this) }
            }

            // Success enables saving and failure disables it and passes on the error message; any
            // other result changes nothing.
            when (result) {
                is Result.Success -> {
                    setSaveEnabled(true)
                    checkSuccessEvent.call()
                }
                is Result.Failure -> {
                    setSaveEnabled(false)
                    checkErrorEvent.value = result.exception.message
                }
                else -> {}
            }

        }

    }


    /**
     * An empty input or one equal to the stored name counts as unchanged, so no check runs and
     * saving stays disabled.
     */
    private fun isUsernameChanged(): Boolean {
        if (currentInput.isEmpty())
            return false

        if (currentInput == AppPrefs.UserPrefs.name) // current name
            return false

        return true
    }

    private fun setSaveEnabled(enable: Boolean) {
        // Writing only when the value differs keeps observers from being told the same state
        // twice; the first call always writes, since the value starts as null.
        if (saveEnableEvent.value != enable) {
            saveEnableEvent.value = enable
        }
    }


    fun executeCheckUsernameTimeTask() {

        // 使用者的輸入會頻繁的影響，先設儲存鈕不能使用
        setSaveEnabled(false)

        // clear
        checkTimerTask?.cancel()
        checkTimerTask = null

        // Saving was already disabled above, so an unchanged name leaves it disabled with no
        // pending check.
        if (!isUsernameChanged())
            return

        val task = object : TimerTask() {
            override fun run() {
                callCheckUsernameApi()
            }
        }
        checkTimerTask = task
        // Each call cancels the previous task, so typing "a" then "ab" within 1000 ms sends one
        // check, for "ab".
        timer.schedule(task, 1000L)
    }


    fun executeCurrentInputIsNotEmpty() {

        if (currentInput.isNotEmpty())
            // This sets the value directly, so observers are told even when saving is already
            // enabled.
            saveEnableEvent.value = true

    }

    fun updateCurrentInput(input: String) {
        currentInput = input
    }


    fun updateProfileUsername(column: ProfileColumn?) {

        // A null column returns at once, so no wait dialog appears.
        if (column == null)
            return

        viewModelScope.launch {
            showPleaseWaitDialogEvent.value = true
            when (val result = ProfileRepository.getInstance().updateProfileColumn(column, currentInput)) {
                is Result.Success -> updateSuccessEvent.call()
                is Result.Failure -> errorMsgEvent.value = result.exception.message
                else -> {}
            }
            // The dialog is hidden after every result, success or failure alike.
            showPleaseWaitDialogEvent.value = false
        }

    }

    fun updateRealName(firstName: String, lastName: String) {

        viewModelScope.launch {

            showPleaseWaitDialogEvent.value = true

            // Both name columns go to the repository in one call.
            val map = mapOf(ProfileColumn.FIRST_NAME to firstName, ProfileColumn.LAST_NAME to lastName)
            when (val result = ProfileRepository.getInstance().updateProfileColumns(map)) {
                is Result.Success -> updateSuccessEvent.call()
                is Result.Failure -> errorMsgEvent.value = result.exception.message
                else -> {}
            }

            showPleaseWaitDialogEvent.value = false

        }

    }


    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    companion object {

    }
}
