/*
 * Builds and posts the app's notifications, registers its two channels, and manages notification
 * ids and the enable-notifications prompt. sendNotification is the main path: it makes a content
 * PendingIntent carrying the redirect target, optionally builds a Person and, where conversations
 * are supported, a shortcut plus bubble. It then picks MessagingStyle or BigTextStyle and adds
 * action buttons on API 24+. On API 24+ it also posts a group summary on the "silent" channel
 * before posting the notification itself on the default channel. initNotificationChannel has to
 * run before posting on API 26+ so both channel ids exist, and the shared atomic counter supplies
 * ids through getUniqueNotificationId.
 */
package app.ui3

import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.StyleResources
import app.resources.ViewIds
import app.config2.DevicePref
import co.drasalix.gallara.activity.PreActivateActivity
import co.drasalix.gallara.application.App
import co.drasalix.gallara.feature.chatroom.BubbleChatroomActivity
import co.drasalix.gallara.service.NotificationActionReceiver
import co.gallara.apimodule.debugger.Crash
import co.gallara.datamodel.model.account.NotificationUiModel
import java.util.concurrent.atomic.AtomicInteger

object NotificationHelper {

    /**
     * Backs getUniqueNotificationId; being atomic, concurrent callers still get distinct values,
     * and it only goes back to 0 when the system reports no active notifications.
     */
    private val notificationIdCounter = AtomicInteger(0)

    /**
     * Compared with NotificationUiModel.actionType in createActions to decide which buttons a
     * notification gets.
     */
    const val ACTION_REPLY = "ACTION_REPLY"
    const val ACTION_TUTOR_DESIGNATED = "ACTION_TUTOR_DESIGNATED"

    /**
     * Created with high importance in initNotificationChannel, next to the low-importance "silent"
     * channel that summaries use.
     */
    const val CHANNEL_DEFAULT = "default"

    fun sendNotification(message: String, notificationUiModel: NotificationUiModel) {
        // create an intent for CONTENT_INTENT, a.k.a the intent to be triggered after user click on notification
        val intent = Intent(appCxt(), PreActivateActivity::class.java).apply {
            // If PreActivateActivity is already in the task, the activities above it are finished
            // and it receives this intent instead of a new copy being stacked.
            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            this.putExtra("redirect_target", notificationUiModel.target)
        }
        // The request code is the notification id, so each id has its own content PendingIntent.
        // FLAG_UPDATE_CURRENT swaps in the newest redirect target when an id is reused, and
        // FLAG_ONE_SHOT lets it fire only once.
        val pIntent = PendingIntent.getActivity(
            appCxt(),
            notificationUiModel.notificationId,
            intent,
            if (isAboveApi31()) {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        // A Person is made only for message-grouped models with a non-empty chat username; a null
        // person later selects BigTextStyle and skips the conversation section.
        val person = if (notificationUiModel.isGroupAsMessage && !notificationUiModel.chatUsername.isNullOrEmpty()) {
            createPerson(notificationUiModel.chatUsername!!, notificationUiModel.avatarUrl)
        } else null

        // The shortcut is registered before the notification is built, because buildNotification
        // points at it through setShortcutId.
        val conversation = if (isConversationSupported() && person != null) {
            val conversationShortcutId = getConversationShortcutId(notificationUiModel.notificationId).also {
                addConversationShortcutInfo(person = person, conversationShortcutId = it)
            }
            ConversationSectionUiModel(
                conversationShortcutId = conversationShortcutId,
                bubbleMetadata = createBubbleMetadata(notificationUiModel, person)
            )
        } else null

        val style = if (person != null) {
            createMessagingStyle(notificationUiModel.notificationId, message, person)
        } else {
            NotificationCompat.BigTextStyle()
                .bigText(message)
        }

        val notificationManager = NotificationManagerCompat.from(appCxt())
        var actions = listOf<NotificationCompat.Action>()

        // Below API 24 the notification gets no buttons and no group summary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            actions = createActions(notificationUiModel)
            // The summary is posted under its own id first. When the summary id equals the
            // notification id it is skipped, since the child posted next under the same id would
            // replace it.
            if (notificationUiModel.notificationSummaryId != notificationUiModel.notificationId) {
                val builder = buildSummaryNotification(
                    title = notificationUiModel.title,
                    message = message,
                    style = style,
                    notificationGroup = notificationUiModel.notificationGroup
                )
                notificationManager.notify(notificationUiModel.notificationSummaryId, builder.build())
            }
        }
        val builder = buildNotification(
            channelId = CHANNEL_DEFAULT,
            title = notificationUiModel.title,
            message = message,
            style = style,
            pendingIntent = pIntent,
            imgUrl = notificationUiModel.imgUrl,
            notificationGroup = notificationUiModel.notificationGroup,
            actions = actions,
            conversationSection = conversation
        )
        // Posting under an id that is already shown replaces that notification instead of adding a
        // second one.
        notificationManager.notify(notificationUiModel.notificationId, builder.build())
    }

    /**
     * When receive a new notification & the is a conversation (e.g. chat), we
     * group notifications with a use dynamic shortcut while creating the notification
     * with MessagingStyle.
     */
    private fun createMessagingStyle(
        notificationId: Int,
        message: String,
        person: Person
    ): NotificationCompat.Style {
        // On API 23+ the MessagingStyle of an active notification with the same id is reused, so
        // earlier lines stay and the new message is appended. For example, two messages sent with
        // id 7 end up as one notification listing both; below API 23 each post shows only the
        // latest message.
        val messagingStyle = if (isAboveApi23()) {
            val existingMessagingStyle = findActiveMessagingStyle(notificationId)
            existingMessagingStyle ?: NotificationCompat.MessagingStyle(person)
        } else {
            NotificationCompat.MessagingStyle(person)
        }
        messagingStyle.isGroupConversation = true
        // An empty message adds no line, so the style only carries whatever it already held.
        if (message.isNotEmpty()) {
            messagingStyle.addMessage(
                message,
                System.currentTimeMillis(),
                person
            )
        }

        return messagingStyle
    }

    private fun createReplyActions(notificationUiModel: NotificationUiModel): List<NotificationCompat.Action> {
        // If there is no question id => don't need to add action
        if (notificationUiModel.questionId == -1) return emptyList()

        // Question chatroom reply
        val replyLabel = getString(StringResourceIds.chatroom_reply_menu1)
        // The typed reply is returned in the result bundle under this key, so whatever reads it
        // must use the same string.
        val remoteInput = RemoteInput.Builder("KEY_TEXT_REPLY")
            .setLabel(replyLabel).build()
        // The request code is questionId, so replies for one question share a single PendingIntent
        // whose model extra is refreshed by FLAG_UPDATE_CURRENT. Without FLAG_ONE_SHOT the reply
        // button can be used repeatedly.
        val replyPendingIntent = PendingIntent.getBroadcast(
            appCxt(),
            notificationUiModel.questionId,
            Intent(appCxt(), NotificationActionReceiver::class.java).putExtra("DATA_PARCELABLE", notificationUiModel),
            if (isAboveApi31()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val replyButton = NotificationCompat.Action.Builder(
            0,
            replyLabel,
            replyPendingIntent
        ).addRemoteInput(remoteInput).build()
        return listOf(replyButton)
    }

    private fun createDesignateActions(model: NotificationUiModel): List<NotificationCompat.Action> {
        // If there is no question id => don't need to add action
        if (model.questionId == -1) return emptyList()
        // When isAboveApi31() is true, no accept or decline buttons are offered.
        if (isAboveApi31()) return emptyList()

        val intent = Intent(appCxt(), NotificationActionReceiver::class.java).putExtra("DATA_PARCELABLE", model).also {
            it.type = "DESIGNATE_ACCEPT"
        }
        val pendingIntentAccept = PendingIntent.getBroadcast(
            appCxt(),
            model.questionId,
            intent,
            if (isAboveApi31()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Intent matching compares the type, so the two different types keep accept and decline as
        // separate PendingIntents even though both use questionId as the request code.
        intent.type = "DESIGNATE_DECLINE"
        val pendingIntentDecline = PendingIntent.getBroadcast(
            appCxt(),
            model.questionId,
            intent,
            if (isAboveApi31()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val acceptAction = NotificationCompat.Action.Builder(
            0,
            getString(StringResourceIds.new_list_session_assign_rescue),
            pendingIntentAccept
        ).build()
        val declineAction = NotificationCompat.Action.Builder(
            0,
            getString(StringResourceIds.common_decline),
            pendingIntentDecline
        ).build()
        return listOf(acceptAction, declineAction)
    }

    private fun createActions(notificationUiModel: NotificationUiModel): List<NotificationCompat.Action> {
        // Any other actionType, including an unknown one, gets no buttons.
        return when (notificationUiModel.actionType) {
            ACTION_REPLY -> createReplyActions(notificationUiModel)
            ACTION_TUTOR_DESIGNATED -> createDesignateActions(notificationUiModel)
            else -> listOf()
        }
    }

    // region utils
    @JvmStatic
    fun isNotificationEnable(): Boolean {
        return NotificationManagerCompat.from(App.getContext()).areNotificationsEnabled()
    }

    /**
     * On API 23+ the counter resets to 0 when it is above 0 and the system reports no active
     * notifications (or a null list); then it is incremented. For example, at 5 with everything
     * dismissed it returns 1, and at 5 with two notifications shown it returns 6. Below API 23 it
     * only grows. A NullPointerException is logged and the increment still happens.
     */
    fun getUniqueNotificationId(): Int {
        // Update the notification id counter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val mNotificationManager = App.getContext().getSystemService(NotificationManager::class.java)
                if (notificationIdCounter.get() > 0) {
                    if (mNotificationManager.activeNotifications != null) {
                        val activeNotificationCount = mNotificationManager.activeNotifications.size
                        if (activeNotificationCount == 0) {
                            notificationIdCounter.set(0)
                        }
                    } else {
                        // Reset counter when no active notification presented
                        notificationIdCounter.set(0)
                    }
                }
            } catch (e: NullPointerException) {
                Crash.logException(e)
            }
        }
        return notificationIdCounter.incrementAndGet()
    }

    fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(App.getContext()).areNotificationsEnabled()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun findActiveMessagingStyle(notificationId: Int): NotificationCompat.MessagingStyle? {
        // Returns null when no active notification has this id or when that notification carries
        // no MessagingStyle.
        val activeNotification =
            appCxt().getSystemService(NotificationManager::class.java).activeNotifications.find {
                it.id == notificationId
            }

        return activeNotification?.notification?.let { notification ->
            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
        }
    }

    /**
     * The name is always set. An icon is added only when the URL is non-empty and LatexRenderer
     * yields a bitmap; otherwise the person has no icon, and createBubbleMetadata falls back to
     * the logo.
     */
    private fun createPerson(username: String, imgUrl: String?): Person {
        return Person.Builder()
            .apply {
                setName(username)
                imgUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                    LatexRenderer.getCircleBitmapFromPicasso(url)?.let {
                        IconCompat.createWithAdaptiveBitmap(it)
                    }?.also {
                        setIcon(it)
                    }
                }
            }
            .build()
    }

    /**
     * Pairs a shortcut id with bubble metadata; buildNotification applies both, plus the message
     * category, only when this object is non-null.
     */
    data class ConversationSectionUiModel(
        var conversationShortcutId: String?,
        var bubbleMetadata: NotificationCompat.BubbleMetadata
    )

    private fun createBubbleMetadata(
        model: NotificationUiModel,
        person: Person
    ): NotificationCompat.BubbleMetadata {
        /**
         * This reuses notificationId as the request code, but it targets a different activity than
         * the content intent, so the two stay distinct PendingIntents. Without FLAG_ONE_SHOT the
         * bubble can be reopened.
         */
        val bubbleIntent = PendingIntent.getActivity(
            appCxt(), model.notificationId,
            Intent(appCxt(), BubbleChatroomActivity::class.java).putExtras(
                Bundle().apply {
                    putInt("QUESTION_ID", model.questionId)
                }),
            if (isAboveApi31()) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Fall back to the app logo when the person has no icon
        return NotificationCompat.BubbleMetadata.Builder()
            .setIntent(bubbleIntent)
            .setIcon(person.icon ?: IconCompat.createWithResource(appCxt(), DrawableIds.ic_logo_gallara_mono))
            .setDesiredHeight(600)
            .build()
    }

    /**
     * Returns the builder unbuilt, so the caller still calls build(). On API 26+ the channel's
     * importance governs sound and priority, so those two setters matter mainly on older devices.
     * A null bitmap from LatexRenderer leaves no large icon.
     */
    fun buildNotification(
        channelId: String,
        title: String,
        message: String,
        style: NotificationCompat.Style,
        pendingIntent: PendingIntent,
        imgUrl: String,
        notificationGroup: String,
        actions: List<NotificationCompat.Action>,
        conversationSection: ConversationSectionUiModel?
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(appCxt(), channelId).run {
            setSmallIcon(DrawableIds.ic_logo_gallara_mono)
            setAutoCancel(true)
            setContentTitle(title)
            setContentText(message)
            setStyle(style)
            setContentIntent(pendingIntent)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setLargeIcon(LatexRenderer.getCircleBitmapFromPicasso(imgUrl))
            color = ContextCompat.getColor(appCxt(), ColorRes2.blue100)
            priority = NotificationCompat.PRIORITY_HIGH
            // The group key ties this notification to the summary built with the same
            // notificationGroup.
            setGroup(notificationGroup).also { builder ->
                actions.forEach(builder::addAction)
            }
            if (conversationSection != null) {
                setShortcutId(conversationSection.conversationShortcutId)
                setCategory(NotificationCompat.CATEGORY_MESSAGE)
                bubbleMetadata = conversationSection.bubbleMetadata
            }
            // run returns the configured builder itself.
            this
        }
    }

    fun buildSummaryNotification(
        title: String,
        message: String,
        style: NotificationCompat.Style,
        notificationGroup: String
    ): NotificationCompat.Builder {
        // Posting on the low-importance "silent" channel keeps the summary from alerting on its
        // own. setGroupSummary makes it the parent entry for notifications with the same group
        // key.
        return NotificationCompat
            .Builder(App.getContext(), "silent")
            .setSmallIcon(DrawableIds.ic_logo_gallara_mono)
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(style)
            .setColor(ContextCompat.getColor(appCxt(), ColorRes2.blue120))
            .setGroup(notificationGroup)
            .setGroupSummary(true)
    }

    @JvmStatic
    fun cancelNotification(notificationId: Int) {
        // Cancelling an id that is not shown does nothing; a NullPointerException is only logged.
        try {
            val notificationManager = NotificationManagerCompat.from(appCxt())
            notificationManager.cancel(notificationId)
        } catch (e: NullPointerException) {
            Crash.logException(e)
        }
    }

    fun cancelAllNotification() {
        try {
            val notificationManager = NotificationManagerCompat.from(appCxt())
            notificationManager.cancelAll()
        } catch (e: NullPointerException) {
            Crash.logException(e)
        }
    }

    @JvmStatic
    fun checkNotificationEnable(context: Context): Boolean {
        // The dialog appears only when the user has not opted out of the prompt and notifications
        // are off. So true means notifications are on or the prompt is suppressed, and false means
        // the dialog was just shown.
        return if (!DevicePref.isEnableNotificationBlocked && !isNotificationEnable()) {
            // Passing a null root with attachToRoot false inflates the layout standalone, so the
            // dialog can host it.
            val dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_enable_notification, null, false)

            val checkbox = dialogView.findViewById<CheckBox>(ViewIds.checkbox)

            AlertDialog.Builder(context, StyleResources.AppTheme_Dialog)
                .setTitle(StringResourceIds.app_qz_pushnotification_title)
                .setView(dialogView)
                .setPositiveButton(StringResourceIds.app_qz_pushnotification_settingbtn) { _, _ ->
                    onEnableNotificationDialogClick(checkbox, context)
                }
                .setNegativeButton(StringResourceIds.app_qz_pushnotification_nobtn, null)
                .create()
                .show()

            // Returns right after show(); the result does not wait for the user's choice.
            false
        } else {
            true
        }
    }

    /**
     * A checked box suppresses future prompts; the settings page opens either way.
     */
    private fun onEnableNotificationDialogClick(checkBoxView: CheckBox, context: Context) {
        if (checkBoxView.isChecked) {
            DevicePref.isEnableNotificationBlocked = true
        }
        NavigationUtils.openAppSettingNotificationPage(context)
    }

    // endregion
    // region channel
    @JvmStatic
    fun initNotificationChannel() {
        // Creating a channel whose id already exists only updates its name and description, so
        // calling this again does not change importance.
        createNotificationChannel(
            CHANNEL_DEFAULT,
            "default",
            "default",
            NotificationManagerCompat.IMPORTANCE_HIGH
        )
        createNotificationChannel(
            "silent",
            "silent",
            "silent",
            NotificationManagerCompat.IMPORTANCE_LOW
        )
    }

    private fun createNotificationChannel(
        id: String,
        name: String,
        description: String,
        importance: Int
    ) {
        // Below API 26 channels do not exist, so nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val channel = NotificationChannel(id, name, importance)
                channel.description = description

                // Register the channel with the system
                val notificationManager =
                    App.getContext().getSystemService(NotificationManager::class.java)
                notificationManager.createNotificationChannel(channel)
            } catch (e: NullPointerException) {
                Crash.logException(e)
            }
        }
    }
    // endregion

    fun isConversationSupported(): Boolean {
        // Gates shortcut and bubble creation in sendNotification.
        return isAboveApi30()
    }
}
