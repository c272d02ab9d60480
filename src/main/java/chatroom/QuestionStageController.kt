/*
 * Keeps one question's session stage in step with the server and an observer. requestEnd,
 * rejectEnd and confirmEnd patch the stage to WAITING, CLARIFY or ACCOMPLISH without reading the
 * reply. updateStageExpiration fetches the current stage and its expiry and turns them into
 * observer callbacks. The isRequestFromPubnub flag is set before that fetch and read when its
 * result arrives, so it decides how a WAITING stage is reported. Each call runs in a new
 * main-thread coroutine scope.
 */
package chatroom

import architecture.ResultUtils
import app.fennelix.ActionStage
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.datamodel.model.question.stage.QuestionStage
import app.config2.AppPrefs
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.architecture.Result
import app.architecture.safeApiCall
import app.ui3.CommonUtils

class QuestionStageController(val questionId: Int) {

    /**
     * Receives every stage callback; while it is null, fetched stages cause no effect.
     */
    var questionStageObserver: SessionStageObserver? = null

    val apiV2: ApiV2
        get() = ApiV2.create(AppPrefs.getSenderInfo())

    // Decides how a WAITING stage is reported: when true the end-session countdown is shown
    // if the stage has not expired yet, when false the observer is asked to request the end of the session.
    var isRequestFromPubnub = true

    private fun changeStage(stage: ActionStage) {
        // The patch result is discarded, so the observer hears of the new stage only through a
        // later updateStageExpiration.
        CoroutineScope(Dispatchers.Main).launch {
            safeApiCall {
                ResultUtils.getResult(apiV2.patchQuestionStageChanged(questionId, stage.action))
            }
        }
    }

    private fun fetchStageExpiration() {
        CoroutineScope(Dispatchers.Main).launch {
            val result = safeApiCall {
                ResultUtils.getResult(apiV2.getStageExpiredTime(questionId))
            }
            // Any result that is not a success produces no callback at all.
            when (result) {
                is Result.Success -> handleStageResult(result)
                else -> {}
            }
        }
    }

    private fun handleStageResult(result: Result.Success<QuestionStage>) {
        // An unknown stage type gives null and ends handling with no callback.
        val stage = ActionStage.fromType(result.data.stageType) ?: return
        when (stage) {
            ActionStage.WAITING -> {
                questionStageObserver?.run {
                    if (!isRequestFromPubnub) {
                        onRequestEndSession()
                    } else {
                        // The countdown starts only if the expiry is still ahead; a passed expiry
                        // skips it, but onStageChanged still runs.
                        if (isExpirationInFuture(result.data)) {
                            onRequestEndSessionCountdown(result.data.expiredAt)
                        }
                    }
                    // The second argument is false for WAITING and ACCOMPLISH and true for BEGIN
                    // and CLARIFY.
                    onStageChanged(stage, false)
                }
            }
            ActionStage.BEGIN -> {
                questionStageObserver?.run {
                    onSessionBegin()
                    onStageChanged(stage, true)
                }
            }
            ActionStage.CLARIFY -> {
                questionStageObserver?.run {
                    onStageChanged(stage, true)
                }
            }
            ActionStage.ACCOMPLISH -> {
                questionStageObserver?.run {
                    onConfirmEndSession()
                    onStageChanged(stage, false)
                }
            }
        }
    }

    private fun isExpirationInFuture(data: QuestionStage): Boolean {
        // Parses expiredAt and subtracts the current time in milliseconds, so an expiry 30000 ms
        // from now gives 30000, which is above zero and returns true.
        return CommonUtils.formatRawDateString(data.expiredAt).time - Calendar.getInstance().time.time > 0
    }

    fun updateStageExpiration(requestFromPubnub: Boolean = true) {
        // Stored before the fetch starts, because handleStageResult reads it only once the
        // response comes back.
        this.isRequestFromPubnub = requestFromPubnub
        fetchStageExpiration()
    }

    fun rejectEnd() {
        changeStage(ActionStage.CLARIFY)
    }

    fun confirmEnd() {
        changeStage(ActionStage.ACCOMPLISH)
    }

    fun requestEnd() {
        changeStage(ActionStage.WAITING)
    }
}
