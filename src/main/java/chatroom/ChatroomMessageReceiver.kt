package chatroom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.fennelix.ActionStage
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.model.question.chat.PubnubMessage

/**
 * The receiver listener that dispatch pubnub messages to different stages.
 */
abstract class ChatroomMessageReceiver(private val questionStageObserver: SessionStageObserver) : BroadcastReceiver() {

    /**
     * Newest accepted stage timestamp. Because it starts at 0, a missing timestamp (default 0) is
     * never accepted.
     */
    private var lastTimestamp = 0L

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or a null or blank action, ends handling.
        val action: String? = intent
                ?.action
                ?.takeIf { !it.isBlank() }
                ?: return
        when (action) {
            "ACTION_TYPING_STATUS_CHANGED" -> {
                val status = intent.getIntExtra("BUNDLE_STATUS", -1)
                // A user of -1 means the extra is missing, and the update is ignored.
                val user = intent.getIntExtra("BUNDLE_USER", -1)
                val channelName = intent.getStringExtra("BUNDLE_CHANNEL_NAME") ?: return
                if (user != -1 && isCurrent(channelName)) {
                    // 0 means stopped typing and 1 means typing. Other values are ignored.
                    when (status) {
                        0 -> onTypingStateChanged(false)
                        1 -> onTypingStateChanged(true)
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
            "ACTION_NEW_MESSAGE" -> {
                val stringExtra = intent.getStringExtra("BUNDLE_PUBNUB_MESSAGE")
                val message = GsonUtil.createGson().fromJson(stringExtra, PubnubMessage::class.java)
                // Only dispatch incoming message action when it is not blank
                if (isCurrent(message.questionId) && !message.action.isNullOrBlank()) {
                    dispatchMessage(message)
                }
            }
            "QUESTION_STAGE_CHANGED" -> {
                val questionId = intent.getIntExtra("QUESTION_ID", -1)
                val stageAction: String? = intent.getStringExtra("STRING_BPF_MESSAGE_ACTION")
                val timestamp = intent.getLongExtra("NOTIFICATION_TIMESTAMP", 0)
                // acceptTimestamp runs last, so lastTimestamp advances only for non-blank actions
                // on this question.
                if (isCurrent(questionId) && !stageAction.isNullOrBlank() && acceptTimestamp(timestamp)) {
                    dispatchStage(ActionStage.fromAction(stageAction))
                }
            }
        }
    }

    /**
     * The specific callback runs before onStageChanged. The flag is true for BEGIN and CLARIFY and
     * false for WAITING and ACCOMPLISH. Null or unlisted stages do nothing.
     */
    private fun dispatchStage(stage: ActionStage?) {
        when (stage) {
            ActionStage.BEGIN -> {
                questionStageObserver.onSessionBegin()
                questionStageObserver.onStageChanged(stage, true)
            }
            ActionStage.WAITING -> {
                questionStageObserver.onRequestEndSession()
                questionStageObserver.onStageChanged(stage, false)
            }
            ActionStage.CLARIFY -> {
                questionStageObserver.onRejectEndSession()
                questionStageObserver.onStageChanged(stage, true)
            }
            ActionStage.ACCOMPLISH -> {
                questionStageObserver.onConfirmEndSession()
                questionStageObserver.onStageChanged(stage, false)
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun dispatchMessage(message: PubnubMessage) {
        // For end_session the message is shown before onSessionEnded. Unlisted actions are shown
        // only if they map to a stage below.
        when (message.action) {
            "content",
            "ai_message",
            "system_message" -> {
                onReceiveMessage(message)
            }
            "end_session" -> {
                onReceiveMessage(message)
                onSessionEnded()
            }
        }
        // When conversation stage changed, add message relative to session stage
        val stage = ActionStage.fromAction(message.action)
        if (ActionStage.BEGIN == stage || ActionStage.CLARIFY == stage || ActionStage.ACCOMPLISH == stage) {
            onReceiveMessage(message)
        }
    }

    /**
     * The check is strictly greater-than. With last 1000, a value of 1000 is rejected, while 1001
     * is accepted and stored.
     */
    private fun acceptTimestamp(timestamp: Long): Boolean {
        return when {
            timestamp > this.lastTimestamp -> {
                this.lastTimestamp = timestamp
                true
            }
            else -> false
        }
    }

    /**
     * To check if the questionId in message is same as current chatroom's questionId
     * @param questionId questionId in Pubnub message
     * @return for chatroom of pubnub message, return true; otherwise, return false
     */
    abstract fun isCurrent(questionId: Int): Boolean

    /**
     * To check if the channel in message belongs to current chatroom
     * @param channel_user1 channel name in Pubnub message
     * @return for chatroom of pubnub message, return true; otherwise, return false
     */
    abstract fun isCurrent(channel_user1: String): Boolean

    /**
     * To dispatch message from another end to current UI
     * It will be called by ChatroomMessageReceiver
     * The exact implementation is decided by subclass.
     * @param message message received from another end
     */
    abstract fun onReceiveMessage(message: PubnubMessage)

    /**
     * To show that the session is ended.
     */
    abstract fun onSessionEnded()

    /**
     * To dispatch the typing status.
     */
    abstract fun onTypingStateChanged(typing: Boolean)
}
