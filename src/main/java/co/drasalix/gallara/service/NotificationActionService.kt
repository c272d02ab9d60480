/*
 * Handles actions tapped on a notification as background work that is queued through enqueueWork.
 * onHandleWork reads a NotificationUiModel from the "DATA_PARCELABLE" extra, stores it as the
 * pending notification and branches on its actionType. For a reply, the typed text is taken from
 * RemoteInput and sent through the message data source on the IO dispatcher, and the work thread
 * blocks until the send ends. When the send succeeds the stored model is posted again, and when it
 * fails the stored model is re-posted unchanged. A tutor-designated action cancels notifications
 * and opens PreActivateActivity with a redirect target built from the intent type and the question
 * id.
 */
package co.drasalix.gallara.service

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.app.JobIntentService
import androidx.core.app.RemoteInput
import app.architecture.Result
import app.config2.AppPrefs.UserPrefs
import app.resources.StringResourceIds
import app.ui3.NotificationHelper
import app.ui3.appCxt
import chatroom.MessageRemoteDataSource
import co.drasalix.gallara.activity.PreActivateActivity
import co.gallara.datamodel.model.account.NotificationUiModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class NotificationActionService : JobIntentService(), CoroutineScope {
    /**
     * Set in onHandleWork before either handler runs, and read afterwards by sendTextMessage and
     * resendPendingNotification, so both do nothing when it is null.
     */
    private var mPendingNotification: NotificationUiModel? = null
    private val mMessageRepository = MessageRemoteDataSource()

    /**
     * runBlocking in sendReplyMessage uses this dispatcher, so the network send runs on IO while
     * the work thread waits.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Changes the given model in place and returns that same object, filling in the local user's
     * chat name and avatar URL.
     */
    private fun prepareModel(model: NotificationUiModel): NotificationUiModel {
        model.chatUsername = getString(StringResourceIds.android_quick_reply_pronoun)
        model.avatarUrl = UserPrefs.avatarUrl
        return model
    }

    private fun handleTutorDesignated(intent: Intent, model: NotificationUiModel?) {
        // A null model returns before any notification is cancelled or any activity is started.
        val data = model ?: return
        NotificationHelper.cancelNotification(data.notificationId)
        NotificationHelper.cancelAllNotification()
        val type = intent.type
        val questionId = data.questionId
        // For example, type DESIGNATE_ACCEPT with questionId 42 gives
        // "notification_accept_question/42". Any other type gives null, and the null is still put
        // into the extra.
        val redirectTarget = if (type == DESIGNATE_ACCEPT) {
            "notification_accept_question/$questionId"
        } else if (type == DESIGNATE_DECLINE) {
            "notification_decline_question/$questionId"
        } else {
            null
        }
        val preActivateIntent = Intent(appCxt(), PreActivateActivity::class.java)
        // NEW_TASK is required because this activity is started from a service context and not
        // from an activity.
        preActivateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        preActivateIntent.putExtra("redirect_target", redirectTarget)
        startActivity(preActivateIntent)
    }

    private fun resendPendingNotification() {
        mPendingNotification?.let { NotificationHelper.sendNotification("", it) }
    }

    private fun sendReplyMessage(intent: Intent, questionId: Int) {
        val remoteInput = RemoteInput.getResultsFromIntent(intent)
        // If there is no RemoteInput result or no text under KEY_TEXT_REPLY, the method returns
        // and nothing is sent.
        val replyText = remoteInput?.getCharSequence(KEY_TEXT_REPLY)?.toString()
                ?: return
        // Blocking keeps onHandleWork from returning until the send and the follow-up notification
        // work have finished.
        runBlocking(coroutineContext) { sendTextMessage(questionId, replyText) }
    }

    private suspend fun sendTextMessage(questionId: Int, replyText: String) {
        val result = mMessageRepository.sendTextMessage(questionId, replyText, null, null)
        when (result) {
            is Result.Success<*> -> {
                mPendingNotification?.let { model ->
                    if (NotificationHelper.isConversationSupported()) {
                        NotificationHelper.sendNotification("", model)
                        NotificationHelper.cancelAllNotification()
                        // A Toast must be shown on the main thread, and this coroutine runs on IO.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(appCxt(), getString(StringResourceIds.send_question_notification), Toast.LENGTH_LONG).show()
                        }
                    } else {
                        NotificationHelper.sendNotification(replyText, prepareModel(model))
                    }
                }
            }
            is Result.Failure -> {
                // On failure the notification the user acted on is shown again.
                resendPendingNotification()
            }
            else -> {}
        }
    }

    override fun onHandleWork(intent: Intent) {
        // An intent without the parcelable is ignored, and an actionType other than the two
        // handled values returns without doing any work.
        intent.getParcelableExtra<NotificationUiModel>("DATA_PARCELABLE")?.let { model ->
            mPendingNotification = model
            val questionId = model.questionId
            when (model.actionType) {
                "ACTION_REPLY" -> sendReplyMessage(intent, questionId)
                "ACTION_TUTOR_DESIGNATED" -> handleTutorDesignated(intent, model)
                else -> return
            }
        }
    }

    companion object {
        /**
         * Every piece of work for this service is enqueued under this single job id.
         */
        const val NOTIFICATION_ACTION_JOB_ID = 0
        const val KEY_TEXT_REPLY = "KEY_TEXT_REPLY"
        const val DESIGNATE_ACCEPT = "DESIGNATE_ACCEPT"
        const val DESIGNATE_DECLINE = "DESIGNATE_DECLINE"

        /**
         * Convenience method for enqueuing work in to this service.
         */
        fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, NotificationActionService::class.java, NOTIFICATION_ACTION_JOB_ID, intent)
        }
    }
}
