/*
 * A broadcast receiver base that sorts chat intents by action and passes them on. Typing changes
 * and parsed chat messages go to abstract hooks that subclasses implement. Question stage changes
 * go to an optional QuestionStageObserver. Chat messages and stage changes are both dropped unless
 * isCurrent accepts their question id. Stage changes are also dropped unless their timestamp is
 * newer than every one accepted before.
 */
package co.drasalix.gallara.feature.chatroom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.drasalix.gallara.feature.qa.Stage
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.model.question.chat.PubnubMessage

abstract class MessageReceiver : BroadcastReceiver() {

    /**
     * Gets the stage callbacks from QUESTION_STAGE_CHANGED broadcasts; while null, those
     * broadcasts have no effect.
     */
    var questionStageObserver: QuestionStageObserver? = null
    /**
     * Highest NOTIFICATION_TIMESTAMP accepted so far. Because a missing extra defaults to 0 and
     * the test is strictly greater, a stage broadcast without a timestamp is never accepted.
     */
    var lastTimestamp = 0L

    /**
     * Both the message branch and the stage branch stop here when this returns false; a missing
     * QUESTION_ID reaches it as -1.
     */
    abstract fun isCurrent(questionId: Int): Boolean

    abstract fun onReceiveMessage(message: PubnubMessage)

    abstract fun onTypingStateChanged(isTyping: Boolean)

    abstract fun onSessionEnded()

    /**
     * Accepts only strictly increasing timestamps and records the accepted one. For example, with
     * lastTimestamp 100, a value of 150 returns true and stores 150, after which 150 or 120 return
     * false.
     */
    private fun isMessageNotHandled(timestamp: Long): Boolean {
        if (timestamp > lastTimestamp) {
            lastTimestamp = timestamp
            return true
        }
        return false
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or null action ends the call with no effect.
        val action = intent?.action ?: return
        when (action) {
            "ACTION_TYPING_STATUS_CHANGED" -> {

                val status = intent.getIntExtra("BUNDLE_STATUS", -1)
                val userId = intent.getIntExtra("BUNDLE_USER", -1)
                // -1 marks a missing user extra, and then nothing happens; a status other than 1
                // or 0 is ignored too.
                if (userId != -1) {
                    when (status) {

                        1 -> {
                            onTypingStateChanged(true)
                        }

                        0 -> {
                            onTypingStateChanged(false)
                        }

                        else -> {
                        }
                    }
                }
            }

            "ACTION_NEW_MESSAGE" -> {
                val pubnubString = intent.getStringExtra("BUNDLE_PUBNUB_MESSAGE")

                val message = GsonUtil.getInstance().fromJson(pubnubString, PubnubMessage::class.java)

                val questionId = message.questionId

                if (isCurrent(questionId)) {

                    val messageAction = message.action

                    when {
                        // A null or blank action returns before either match below runs.
                        messageAction.isNullOrBlank() -> {
                            return
                        }

                        else -> {
                            when (message.action) {
                                "content", "system_message" -> {
                                    onReceiveMessage(message)
                                }

                                "end_session" -> {
                                    onReceiveMessage(message)
                                    // The message is delivered before the session-ended hook, so
                                    // the subclass sees the final message first.
                                    onSessionEnded()
                                }

                                else -> {
                                }
                            }

                            // This match runs independently of the one above: the action is also
                            // mapped to a Stage, and BEGIN, CLARIFY and ACCOMPLISH are delivered
                            // as messages.
                            when (Stage.fromAction(message.action ?: "")) {

                                Stage.BEGIN, Stage.CLARIFY, Stage.ACCOMPLISH -> {
                                    onReceiveMessage(message)
                                }

                                else -> {
                                }
                            }
                        }
                    }
                }
            }

            "QUESTION_STAGE_CHANGED" -> {

                val questionId = intent.getIntExtra("QUESTION_ID", -1)

                val messageAction = intent.getStringExtra("STRING_BPF_MESSAGE_ACTION")

                val timestamp = intent.getLongExtra("NOTIFICATION_TIMESTAMP", 0)

                if (isCurrent(questionId)) {

                    // The action is checked first, and && short-circuits, so a blank action does
                    // not use up its timestamp in isMessageNotHandled.
                    if (!messageAction.isNullOrBlank() && isMessageNotHandled(timestamp)) {

                        when (Stage.fromAction(messageAction)) {

                            // Each stage calls its own hook and then onStageChanged. The flag
                            // passed is true for BEGIN and CLARIFY and false for WAITING and
                            // ACCOMPLISH.
                            Stage.BEGIN -> {
                                questionStageObserver?.onSessionBegin()
                                questionStageObserver?.onStageChanged(Stage.BEGIN, true)
                            }

                            Stage.WAITING -> {
                                questionStageObserver?.onRequestEndSession()
                                questionStageObserver?.onStageChanged(Stage.WAITING, false)
                            }

                            Stage.CLARIFY -> {
                                questionStageObserver?.onRejectEndSession()
                                questionStageObserver?.onStageChanged(Stage.CLARIFY, true)
                            }

                            Stage.ACCOMPLISH -> {
                                questionStageObserver?.onConfirmEndSession()
                                questionStageObserver?.onStageChanged(Stage.ACCOMPLISH, false)
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }
}
