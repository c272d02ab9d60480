/*
 * Sends stage changes and stage-expiration requests for one question through ApiCaller, with
 * itself as the response callback. Only a GET_STAGE_EXPIRED_TIME response is turned into
 * QuestionStageObserver calls; other responses, errors and failures are ignored.
 * updateStageExpiration sets isRequestFromPubnub before the request goes out, and that flag is
 * read when the response arrives.
 */
package co.drasalix.gallara.feature.chatroom

import co.drasalix.gallara.feature.qa.Stage
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.question.stage.QuestionStage
import java.util.Calendar

class QuestionStageController(val questionId: Int) : ApiResponseCallback {

    var questionStageObserver: QuestionStageObserver? = null

    /**
     * For WAITING and ACCOMPLISH, false fires the immediate hook. True fires the countdown hook
     * only while the expiry is still ahead.
     */
    var isRequestFromPubnub = true

    fun updateStageExpiration(isFromPubNub: Boolean = true) {
        isRequestFromPubnub = isFromPubNub
        getStageExpiration()
    }

    /**
     * requestEnd, confirmEnd and rejectEnd send WAITING, ACCOMPLISH and CLARIFY as the stage's
     * action string.
     */
    fun requestEnd() {
        changeStage(Stage.WAITING)
    }

    fun confirmEnd() {
        changeStage(Stage.ACCOMPLISH)
    }

    fun rejectEnd() {
        changeStage(Stage.CLARIFY)
    }

    private fun changeStage(stage: Stage) {
        ApiCaller.getInstance(App.getContext()).patchQuestionStageChanged(questionId, stage.action, this)
    }

    private fun getStageExpiration() {
        ApiCaller.getInstance(App.getContext()).getStageExpiredTime(questionId, this)
    }

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<out Any?>?) {
        when (requestCode) {
            ApiResponseCallback.RequestCode.GET_STAGE_EXPIRED_TIME -> {
                // Assumes the response data is a QuestionStage.
                val stage = response?.data as QuestionStage
                when (Stage.fromType(stage.stageType)) {
                    null -> {
                    }
                    Stage.BEGIN -> {
                        questionStageObserver?.run {
                            onSessionBegin()
                            onStageChanged(Stage.BEGIN, true)
                        }
                    }
                    Stage.WAITING -> {
                        questionStageObserver?.run {

                            // If the request did not come from pubnub, onRequestEndSession fires.
                            // If it came from pubnub, the countdown fires only when the expiry is
                            // still ahead, and otherwise neither fires. onStageChanged follows in
                            // every case.
                            when {
                                !isRequestFromPubnub -> onRequestEndSession()
                                stage.isExpirationNotPassed() -> onRequestEndSessionCountdown(stage.expiredAt)
                            }

                            onStageChanged(Stage.WAITING, false)
                        }
                    }
                    Stage.CLARIFY -> {
                        questionStageObserver?.run {
                            // Unlike the broadcast path in MessageReceiver, CLARIFY here calls
                            // only onStageChanged and not onRejectEndSession.
                            onStageChanged(Stage.CLARIFY, true)
                        }
                    }
                    Stage.ACCOMPLISH -> {
                        questionStageObserver?.run {
                            when {
                                !isRequestFromPubnub -> onConfirmEndSession()
                                stage.isExpirationNotPassed() -> onConfirmEndSessionCountdown(stage.expiredAt)
                            }

                            onStageChanged(Stage.ACCOMPLISH, false)
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<out Any?>?) {
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, msg: String?) {
    }

    /**
     * Parses expiredAt with UIUtils and compares milliseconds with now. An expiry 5000 ms ahead
     * gives a diff of 5000 and returns true; an expiry equal to now or already past returns false.
     */
    fun QuestionStage.isExpirationNotPassed(): Boolean {
        val expirationDate = UIUtils.formatRawDateString(this.expiredAt)
        val now = Calendar.getInstance().time
        val diff = expirationDate.time - now.time
        return diff > 0
    }
}
