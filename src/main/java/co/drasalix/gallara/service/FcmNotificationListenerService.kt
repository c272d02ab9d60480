/*
 * Handles incoming FCM messages and token refreshes. Each message first goes to the Appboy base
 * class. Its "gallara_data" JSON is then parsed into NotificationData, which drives broadcasts and
 * repository updates, and a payload without it may carry a "_lpx" redirect instead. A system
 * notification is posted through NotificationHelper only when a "message" is also present. The
 * private helpers derive that notification's group, id, summary id, target path and action from
 * the data's type, status and category. The static mIsAppForegroundWhenReceived is overwritten on
 * every message for other code to read.
 */
package co.drasalix.gallara.service

import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.ui3.NotificationHelper
import app.ui3.RedirectManager
import app.broadcast.BroadcastSender
import app.fennelix.QuestionRepository
import app.config2.AppPrefs
import app.config2.DevicePref
import app.resources.StringResourceIds
import co.drasalix.gallara.application.AppLifecycle
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.account.NotificationData
import co.gallara.datamodel.model.account.NotificationUiModel
import co.gallara.datamodel.model.basic.BranchTarget
import com.appboy.AppboyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONException
import org.json.JSONObject
import qa.flow.QuestionUiStateEventStore
import service.fcm.registerFcmTokenIfNeeded
import dordemex.DordeMexRepository

class FcmNotificationListenerService : AppboyFirebaseMessagingService() {

    /**
     * Active "qa" notifications get a group per question, built by appending the question id to
     * groupMessage, so each question's messages stack separately.
     */
    private val groupAll = "GROUP_ALL"
    private val groupQa = "GROUP_QA"
    private val groupQz = "GROUP_QZ"
    private val groupMessage = "GROUP_MESSAGE"

    /**
     * Fixed ids for the notificationId field, so every inactive "qa" notification shares -2 and
     * every "qz" shares -4, while active "qa" uses its questionId.
     */
    private val defaultNotificationId = -1
    private val qaFallbackId = -2
    private val qzNotificationId = -4

    /**
     * For example, type "qa" with status "message" and questionId 42 gives "GROUP_MESSAGE42",
     * while status "reject" gives "GROUP_QA".
     */
    private fun notificationGroup(data: NotificationData): String {
        return when (data.type) {
            "qa" -> if (isActiveStatus(data)) groupMessage + data.questionId else groupQa
            "qz" -> groupQz
            else -> groupAll
        }
    }

    private fun notificationId(data: NotificationData): Int {
        return when {
            data.type == "qa" -> if (isActiveStatus(data)) data.questionId else qaFallbackId
            data.type == "qz" -> qzNotificationId
            else -> defaultNotificationId
        }
    }

    /**
     * On API 24 and up, a "qa" notification uses its questionId as the summary id and other types
     * get a fresh unique id; below API 24 every notification uses 0.
     */
    private fun requestCodeFor(data: NotificationData): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (data.type == "qa") data.questionId else NotificationHelper.getUniqueNotificationId()
        } else {
            0
        }
    }

    /**
     * An unknown or null category yields no action button type.
     */
    private fun actionForCategory(data: NotificationData): String? {
        return when (data.category) {
            "message_reply" -> "ACTION_REPLY"
            "pickup_request" -> "ACTION_TUTOR_DESIGNATED"
            else -> null
        }
    }

    /**
     * A null or empty status gives no target. Listed statuses map to a room path, for example
     * "clarify" with questionId 7 gives "question_room/7", and any other status is passed through
     * unchanged as the target. This list is not the same as isActiveStatus: it adds "endorse",
     * "fellowship_pick" and "matching_win" and leaves out "finished".
     */
    private fun questionRoomPath(data: NotificationData): String? {
        return data.status?.takeIf { it.isNotEmpty() }?.let { status ->
            when (status) {
                "accepted", "accept_designate", "endorse", "accomplish_for_tutor", "system_message_by_tutor",
                "fellowship_pick", "accomplish_for_student", "clarify", "message", "waiting", "matching_win" -> {
                    "question_room/" + data.questionId
                }
                "new_study_post" -> "study_planet"
                else -> status
            }
        }
    }

    private fun notificationTitle(data: NotificationData): String {
        // A null or empty title falls back to the app name.
        return data.title?.takeIf { it.isNotEmpty() } ?: getString(StringResourceIds.app_name)
    }

    /**
     * Only "qa" and "study_planet" types cause side effects; for "qa" the status broadcasts run
     * before the event store sees the notification.
     */
    private fun dispatchData(data: NotificationData) {
        val type = data.type
        if (type.isNullOrEmpty()) return
        if (type == "qa") {
            handleStatusEvent(data)
            QuestionUiStateEventStore.getInstance().handleNotification(data)
        } else if (type == "study_planet") {
            handleStudyPostStatus(data)
        }
    }

    /**
     * An active status makes the notification use the per-question group and id and sets
     * isGroupAsMessage.
     */
    private fun isActiveStatus(data: NotificationData): Boolean {
        return when (data.status) {
            "accepted", "accept_designate", "accomplish_for_tutor", "finished", "system_message_by_tutor",
            "accomplish_for_student", "clarify", "message", "waiting" -> true
            else -> false
        }
    }

    private fun isCurrentQuestionRoom(data: NotificationData): Boolean {
        // A questionId of -1 never counts as current, even if the current room id is also -1.
        return data.questionId != -1 && data.questionId == RedirectManager.currentQuestionRoomId
    }

    /**
     * Statuses not listed here, and the explicitly listed no-op ones, leave the app state
     * unchanged.
     */
    private fun handleStatusEvent(data: NotificationData) {
        if (data.status.isNullOrEmpty()) return
        when (data.status) {
            "accepted", "accept_designate", "achieve", "reject", "rate" -> { /* these statuses trigger nothing */ }
            "time_session_start" -> BroadcastSender.sendTimeBasedQuestionStart(data.questionId)
            "expire" -> BroadcastSender.sendQuestionExpired()
            "time_session_complete" -> BroadcastSender.sendTimeBasedQuestionEnd(data.questionId)
            "accomplish" -> BroadcastSender.sendQuestionStageChanged(data.questionId, data.status, data.timestamp)
            "finished" -> BroadcastSender.sendQuestionBeenFinished(data.questionId)
            "open" -> {
                BroadcastSender.sendNewOpenQuestionReceived(data.questionId)
                // A new open question also raises the red dot on the open-question tab.
                BroadcastSender.sendShowBottomNaviRedDot(TabItem.OPEN_Q)
            }
            "pick" -> BroadcastSender.sendQuestionPicked()
            "clarify" -> BroadcastSender.sendQuestionStageChanged(data.questionId, data.status, data.timestamp)
            "waiting" -> BroadcastSender.sendQuestionStageChanged(data.questionId, data.status, data.timestamp)
            "set_public_automatically" -> {
                // The cached question is updated before the broadcast, so anything that reloads
                // from the cache on receipt sees the new ask type.
                QuestionRepository.getInstance().updateQuestionAskTypeToOpen(data.questionId)
                BroadcastSender.sendUpdateOngoingQuestionFromCache()
            }
            "tutor_reject_designate" -> BroadcastSender.sendTutorRejectStudent(data.questionId)
            "matching_cancel" -> BroadcastSender.sendMatchingQuestionCancelled(data.questionId)
        }
    }

    private fun handleStudyPostStatus(data: NotificationData) {
        if (data.status.isNullOrEmpty()) return
        if (data.status == "new_study_post") {
            DordeMexRepository.getInstance().refreshStudyPostSnapshot()
            BroadcastSender.sendNewStudyPostBroadcast(data.studyPostId)
        }
    }

    private fun handleLeanplumCallToAction(action: String?) {
        // Only students act on these payloads; other roles ignore them.
        if (AppPrefs.role == Role.STUDENT) {
            try {
                val jsonObject = JSONObject(action)
                val url = jsonObject.optString(urlKey)
                // A non-empty "URL" field wins over "Action", and every "#" is stripped before
                // lookup, so "#abc" becomes "abc".
                val actionString = if (TextUtils.isEmpty(url)) jsonObject.optString(actionKey) else url
                val replacedString = actionString.replace("#", "")
                Log.d(TAG, "parseForLeanplumCallToAction: $replacedString")
                RedirectManager.setRedirectionFlag(BranchTarget.fromValue(replacedString))
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }
    }

    private fun showNotification(data: NotificationData, message: String) {
        // No notification is posted while the user is inside that question's room.
        if (isCurrentQuestionRoom(data)) return

        val title = notificationTitle(data)
        // A chat message, when present and non-empty, replaces the push text, and only then is the
        // sender's username attached.
        NotificationHelper.sendNotification(
            data.chatMessage?.takeIf { it.isNotEmpty() } ?: message,
            NotificationUiModel(
                questionId = data.questionId,
                target = questionRoomPath(data),
                title = title,
                imgUrl = data.imageUrl,
                notificationSummaryId = requestCodeFor(data),
                notificationGroup = notificationGroup(data),
                notificationId = notificationId(data),
                actionType = actionForCategory(data),
                isGroupAsMessage = isActiveStatus(data),
                chatUsername = if (data.chatMessage.isNullOrEmpty()) null else data.username,
                avatarUrl = data.avatarUrl
            )
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "onMessageReceived")
        val from = remoteMessage.from
        val data = remoteMessage.data
        // The base class processes every message before the custom handling below.
        super.onMessageReceived(remoteMessage)

        mIsAppForegroundWhenReceived = AppLifecycle.getInstance().isForeground
        val message = data["message"]
        var gallaraData: NotificationData? = null

        if (data.containsKey("gallara_data")) {
            Log.d(TAG, "gallara_data: ${data["gallara_data"]}")
            // fromJson can return null, for example when the value is the JSON literal null; the
            // let then skips dispatch and no notification is shown.
            gallaraData = GsonUtil.createGson().fromJson(data["gallara_data"], NotificationData::class.java)
            gallaraData?.let { dispatchData(it) }
        } else if (data.containsKey(leanplumKey)) {
            handleLeanplumCallToAction(data[leanplumKey])
        }

        // A notification needs both "message" and "gallara_data", so payloads carrying only the
        // "_lpx" key are never shown here.
        if (message != null && gallaraData != null) {
            Log.d(TAG, "From: $from")
            Log.d(TAG, "Message: $message")
            showNotification(gallaraData, message)
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "onNewToken")
        super.onNewToken(token)
        DevicePref.deviceToken = token
        registerFcmTokenIfNeeded()
    }

    companion object {
        private val TAG = "FcmNotificationService"
        private const val leanplumKey = "_lpx"
        private const val urlKey = "URL"
        private const val actionKey = "Action"
        @JvmField
        var mIsAppForegroundWhenReceived = true
    }
}
