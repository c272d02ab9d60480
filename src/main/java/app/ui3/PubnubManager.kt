/*
 * Keeps one app-wide PubNub client that subscribes to real-time channels, parses incoming JSON
 * messages and turns them into app broadcasts and UI-state updates. Each message is first read as
 * a BasePubnubMessage to get its channel type. A per-type handler then parses the same JSON into
 * its own class, filters it by recipient against the current user and forwards it through
 * BroadcastSender; some statuses also drop the channel subscription. A local set of channel names
 * mirrors what has been passed to the SDK, so repeat subscribe calls can be skipped. Typing
 * indicators travel as presence state: setTypingStatusChanged writes it, and the presence listener
 * reads it back from other users.
 */
package app.ui3

import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import app.fennelix.ActionStage
import app.broadcast.BroadcastSender
import app.config2.AppPrefs
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.live.LiveChatPubnubMessage
import co.gallara.datamodel.model.question.chat.BasePubnubMessage
import co.gallara.datamodel.model.question.chat.CompetitionPubnubMessage
import co.gallara.datamodel.model.question.chat.MatchingPubnubMessage
import co.gallara.datamodel.model.question.chat.PersonalPubnubMessage
import co.gallara.datamodel.model.question.chat.PubnubMessage
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.PNCallback
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNHeartbeatNotificationOptions
import com.pubnub.api.enums.PNReconnectionPolicy
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.presence.PNSetStateResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import java.util.regex.Pattern
import qa.flow.QuestionUiStateEventStore

class PubnubManager {

    companion object {
        private val TAG = PubnubManager::class.java.simpleName

        /**
         * Volatile so that a thread reading outside the lock sees either null or a fully built,
         * already initialised instance.
         */
        @Volatile
        private var sInstance: PubnubManager? = null

        /** The shared instance, in the property form Kotlin callers use. */
        val instance: PubnubManager
            @JvmName("instanceValue") get() = getInstance()

        const val ACTION_NEW_MESSAGE = "ACTION_NEW_MESSAGE"
        /**
         * Action of the intent sent by broadcastTypingStatus, which carries the status, user id
         * and channel under BUNDLE_STATUS, BUNDLE_USER and BUNDLE_CHANNEL_NAME.
         */
        const val ACTION_TYPING_STATUS_CHANGED = "ACTION_TYPING_STATUS_CHANGED"

        const val BUNDLE_STATUS = "BUNDLE_STATUS"
        const val BUNDLE_USER = "BUNDLE_USER"
        const val BUNDLE_CHANNEL_NAME = "BUNDLE_CHANNEL_NAME"
        const val BUNDLE_PUBNUB_MESSAGE = "BUNDLE_PUBNUB_MESSAGE"

        /**
         * Double-checked locking: the unlocked read avoids the monitor once the instance exists,
         * and the second read inside the lock stops two threads that both saw null from building
         * two clients.
         */
        fun getInstance(): PubnubManager {
            var result = this.sInstance
            if (result == null) {
                synchronized(PubnubManager::class.java) {
                    result = this.sInstance
                    if (result == null) {
                        result = PubnubManager()
                        // The client is configured and its listener attached before the instance
                        // is published to sInstance, so no caller can reach a manager whose
                        // lateinit pubNub is still unset.
                        result!!.initPubNub()
                        this.sInstance = result
                    }
                }
            }
            return result!!
        }

    }

    /**
     * Set once in initPubNub, which getInstance runs before handing out the instance.
     */
    private lateinit var pubNub: PubNub
    /**
     * Keys of the presence-state object. setTypingStatusChanged writes them and the presence
     * listener reads them, so both sides must use the same names.
     */
    private var userIdKey = "user_id"
    private var typingStatusKey = "user_typing_status"

    /**
     * Channel names this manager has asked the SDK to subscribe to, including the personal
     * channel. It is used only to skip repeat subscriptions and to guard unsubscribe, and is not
     * updated from SDK status events.
     */
    private var subscribedChannels: HashSet<String> = HashSet()

    private fun clearSubscribedChannels() {
        subscribedChannels.clear()
    }

    /**
     * Matches a single digit; parseQuestionId uses only the position of the first match.
     */
    private val digitPattern = Pattern.compile("[0-9]")

    /**
     * A purchase notice becomes a purchase-content broadcast. Every other non-empty type goes on
     * to status handling, and an empty type is only logged.
     */
    private fun parsePersonalMessage(message: PersonalPubnubMessage) {
        Log.d(TAG, "parsePersonalPubnubMessage message: $message")
        val type = message.type
        if (!TextUtils.isEmpty(type)) {
            when (type) {
                "purchase" -> {
                    BroadcastSender.sendPurchaseContent()
                }
                else -> {
                    handlePersonalStatus(message)
                }
            }
        } else {
            Log.d(TAG, "parsePersonalPubnubMessage failed - type is empty.")
        }
    }

    /**
     * Takes everything from the first digit to the end of the channel name as the question id, so
     * "question_482" gives 482. A name with no digit gives -1. The text after the first digit must
     * be digits only for toInt to parse it.
     */
    private fun parseQuestionId(channel: String): Int {
        var result = -1
        if (!TextUtils.isEmpty(channel)) {
            val matcher = digitPattern.matcher(channel)
            if (matcher.find()) {
                val idInString = channel.substring(matcher.start())
                result = idInString.toInt()
            }
        }
        return result
    }

    /**
     * "solved" and "times_up" drop the competition channel; other statuses keep it. This runs
     * after the broadcast in handleCompetitionChannelMessage, so the closing message still reaches
     * listeners.
     */
    private fun handleCompetitionStatus(channel: String, message: CompetitionPubnubMessage) {
        val status = message.competitionStatus
        when (status) {
            "solved",
            "times_up" -> {
                unsubscribeFromChannel(channel)
            }
        }
    }

    /**
     * All three schedule changes trigger the same live-list refresh; other statuses are ignored.
     */
    private fun handleLiveChatStatus(message: LiveChatPubnubMessage) {
        when (message.status) {
            "upcoming",
            "start",
            "finished" -> {
                BroadcastSender.sendRefreshLiveListBroadcast()
            }
        }
    }

    /**
     * Success or cancel of matching drops the matching channel. handleMatchingChannelMessage has
     * already sent the broadcast for that message.
     */
    private fun handleMatchingStatus(channel: String, message: MatchingPubnubMessage) {
        val status = message.matchingStatus
        when (status) {
            "matching_success",
            "matching_cancel" -> {
                unsubscribeFromChannel(channel)
            }
        }
    }

    /**
     * A message without a data status is dropped before it reaches the state store.
     */
    private fun handlePersonalStatus(message: PersonalPubnubMessage) {
        val status = message.data?.status
        if (status.isNullOrEmpty()) return

        // The store sees every personal status, including ones the when below does not handle.
        QuestionUiStateEventStore.getInstance().handlePersonalPubnubMessage(message)

        when (status) {
            "accepted",
            "accept_designate" -> {
                BroadcastSender.sendRefreshOngoingList()
                BroadcastSender.sendShowBottomNaviRedDot(TabItem.QA)
            }

            "endorse" -> {
                // A missing question id is sent as 0, here and in the branches below.
                BroadcastSender.sendRequestQuestionEndorse(message.data?.questionId ?: 0)
                BroadcastSender.sendRefreshFinishList()
            }
            "rate" -> {
                BroadcastSender.sendGetSingleQuestionFromServer(message.data?.questionId ?: 0)
            }
            "achieve" -> {
                // currently not handled
            }

            "tutor_has_read" -> {
                BroadcastSender.sendTutorReadMessage(message.data?.questionId ?: 0, message.data?.messageId ?: 0)
            }

            "unbanned_live_chat",
            "banned_live_chat" -> {
                // The first argument is true for a ban and false for a lift. The unban time is
                // passed through as-is and may be null.
                BroadcastSender.sendLiveChatBannedStatus(status == "banned_live_chat", message.data?.unbannedTime)
            }
        }
    }

    /**
     * Builds the client with the device ANDROID_ID as its uuid, exponential reconnection and all
     * heartbeat notifications. It then attaches one listener that handles every incoming message
     * and presence event for as long as the client lives.
     */
    private fun initPubNub() {
        val pnConfiguration = PNConfiguration()
        pnConfiguration.uuid =
            Settings.Secure.getString(appCxt().contentResolver, Settings.Secure.ANDROID_ID)
        pnConfiguration.subscribeKey = "YOUR_PUBNUB_SUBSCRIBE_KEY"
        pnConfiguration.publishKey = "YOUR_PUBNUB_PUBLISH_KEY"
        // The host setting points the real-time channel at the local server too.
        co.gallara.apimodule.ServerHost.origin()?.let { pnConfiguration.setOrigin(it).setSecure(false) }
        pnConfiguration.heartbeatNotificationOptions = PNHeartbeatNotificationOptions.ALL
        pnConfiguration.reconnectionPolicy = PNReconnectionPolicy.EXPONENTIAL

        pubNub = PubNub(pnConfiguration)
        pubNub.addListener(object : SubscribeCallback() {
            override fun status(pubnub: PubNub, status: PNStatus) {
            }

            // The payload must be a JSON string holding the message JSON, since asString reads it
            // as a string. Dispatch uses the pubnubChannelType field of that JSON, not the channel
            // name, and an unknown or missing type falls through the when and is dropped.
            override fun message(pubnub: PubNub, message: PNMessageResult) {
                val channel = message.channel
                val messageJson = message.message.asString

                val pubnubChannelType = GsonUtil.createGson().fromJson(messageJson, BasePubnubMessage::class.java)?.pubnubChannelType

                when (pubnubChannelType) {
                    "competition" -> {
                        handleCompetitionChannelMessage(channel, messageJson)
                    }
                    "live_chat" -> {
                        handleLiveChatChannelMessage(channel, messageJson)
                    }
                    "matching" -> {
                        handleMatchingChannelMessage(channel, messageJson)
                    }
                    "personal" -> {
                        // Personal messages are handled only on the channel stored as this user's
                        // personal channel, so a personal-typed payload on any other channel is
                        // ignored.
                        if (!TextUtils.isEmpty(channel)) {
                            if (channel == AppPrefs.personalPubnubChannel) {
                                handlePersonalChannelMessage(messageJson)
                            }
                        }
                    }
                    "question" -> {
                        handleQuestionChannelMessage(channel, messageJson)
                    }
                }
            }

            // Signals, objects, message actions and files are not used by the app.
            override fun signal(pubnub: PubNub, pnSignalResult: com.pubnub.api.models.consumer.pubsub.PNSignalResult) {}
            override fun uuid(pubnub: PubNub, pnUUIDMetadataResult: com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult) {}
            override fun channel(pubnub: PubNub, pnChannelMetadataResult: com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult) {}
            override fun membership(pubnub: PubNub, pnMembershipResult: com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult) {}
            override fun messageAction(pubnub: PubNub, pnMessageActionResult: com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult) {}
            override fun file(pubnub: PubNub, pnFileEventResult: com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult) {}

            // Typing state is read only when the event carries a JSON object holding both the
            // typing key and the user id key. Anything else, such as a join or leave event without
            // state, returns early.
            override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {
                if (presence.state?.isJsonObject != true || presence.state.asJsonObject.get(typingStatusKey) == null) {
                    return
                }
                val status = presence.state.asJsonObject.get(typingStatusKey).asInt
                if (presence.state.asJsonObject.get(userIdKey) == null) {
                    return
                }
                val userId = presence.state.asJsonObject.get(userIdKey).asInt
                val channel = presence.channel
                // Typing updates sent by the current user are ignored
                if (userId != AppPrefs.UserPrefs.id) {
                    broadcastTypingStatus(status, userId, channel)
                }
            }
        })
    }

    private fun isSubscribed(channel: String) = subscribedChannels.contains(channel)
    /**
     * The size check is a quick exit: more requested names than stored ones means at least one is
     * new. An empty list counts as all subscribed.
     */
    private fun areAllSubscribed(channels: List<String>): Boolean {
        return channels.size <= subscribedChannels.size && subscribedChannels.containsAll(channels)
    }

    /**
     * The broadcast is filtered by recipient, but status handling runs for every competition
     * message on the channel.
     */
    private fun handleCompetitionChannelMessage(channel: String, messageJson: String) {
        val competitionMessage = GsonUtil.createGson().fromJson(messageJson, CompetitionPubnubMessage::class.java)
        Log.d(TAG, String.format("received competition message for question[%d]", competitionMessage.questionId))
        Log.d(TAG, String.format("received competition message [%s]", messageJson))
        if (isMessageForCurrentUser(competitionMessage)) {
            BroadcastSender.sendCompetitionQuestionStatus(competitionMessage)
        }
        handleCompetitionStatus(channel, competitionMessage)
    }

    /**
     * Live-chat messages for this user are forwarded together with their channel; status handling
     * runs regardless of recipient.
     */
    private fun handleLiveChatChannelMessage(channel: String, messageJson: String) {
        val liveChatMessage = GsonUtil.createGson().fromJson(messageJson, LiveChatPubnubMessage::class.java)
        Log.d(TAG, String.format("received live chat channel [%s]", channel))
        Log.d(TAG, String.format("received live chat message [%s]", messageJson))

        if (isMessageForCurrentUser(liveChatMessage)) {
            BroadcastSender.sendLiveChatMessage(channel, liveChatMessage)
        }
        handleLiveChatStatus(liveChatMessage)
    }

    private fun handleMatchingChannelMessage(channel: String, messageJson: String) {
        val matchingMessage = GsonUtil.createGson().fromJson(messageJson, MatchingPubnubMessage::class.java)
        Log.d(TAG, String.format("received matching message for question[%d]", matchingMessage.questionId))
        Log.d(TAG, String.format("received matching message [%s]", messageJson))
        if (isMessageForCurrentUser(matchingMessage)) {
            BroadcastSender.sendMatchingQuestionStatus(matchingMessage)
        }
        handleMatchingStatus(channel, matchingMessage)
    }

    /**
     * Empty JSON is logged and dropped before Gson sees it.
     */
    private fun handlePersonalChannelMessage(messageJson: String) {
        if (!TextUtils.isEmpty(messageJson)) {
            val personalMessage = GsonUtil.createGson().fromJson(messageJson, PersonalPubnubMessage::class.java)
            parsePersonalMessage(personalMessage)
        } else {
            Log.d(TAG, "parsePersonalPubnubMessage failed - messageJson is empty.")
        }
    }

    /**
     * The question id is always taken from the channel name, overriding any value in the payload.
     */
    private fun handleQuestionChannelMessage(channel: String, messageJson: String) {
        val pubnubMessage = GsonUtil.createGson().fromJson(messageJson, PubnubMessage::class.java)
        pubnubMessage.questionId = parseQuestionId(channel)
        Log.d(TAG, String.format("received message for question[%d]", pubnubMessage.questionId))
        Log.d(TAG, String.format("received message [%s]", messageJson))

        pubnubMessage.questionId = parseQuestionId(channel)

        // Only recipients get the new-message broadcast and the UI-state update.
        if (isMessageForCurrentUser(pubnubMessage)) {
            BroadcastSender.sendQuestionNewMessage(pubnubMessage)
            QuestionUiStateEventStore.getInstance().handlePubnubMessage(pubnubMessage)
        }

        // The stage-change broadcast is sent whenever the action maps to a known ActionStage,
        // whether or not the message is for this user. A missing timestamp is sent as 0.
        if (ActionStage.fromAction(pubnubMessage.action) != null) {
            BroadcastSender.sendQuestionStageChanged(pubnubMessage.questionId, pubnubMessage.action, pubnubMessage.timestampMillisecond ?: 0L)
        }
    }

    /**
     * Records the channel, then subscribes to it together with the personal channel.
     */
    @Synchronized
    private fun addChannelSubscription(channel: String) {
        subscribedChannels.add(channel)
        subscribeWithPersonalChannel(listOf(channel))
    }

    /**
     * Prepends the stored personal channel whenever one is set, so every subscribe call re-sends
     * it. The names are added to the set before the SDK call. For ["q_1"] with personal channel
     * "p_7", the SDK receives ["p_7", "q_1"].
     */
    @Synchronized
    private fun subscribeWithPersonalChannel(channels: List<String>) {
        val subscribingChannels = mutableListOf<String>()
        val personalChannel = AppPrefs.personalPubnubChannel
        if (personalChannel != null) {
            subscribingChannels.add(personalChannel)
        }
        subscribingChannels.addAll(channels)
        subscribedChannels.addAll(subscribingChannels)
        subscribeChannelsNow(subscribingChannels)
    }

    /**
     * Publishes this user's typing status as presence state on one channel, tagged with the user
     * id. Other clients get it through their presence listener, which skips their own id. The
     * result callback ignores the response.
     */
    fun setTypingStatusChanged(channelName: String, typingStatus: Int) {
        val stateObject = HashMap<String, Any>().apply {
            put(typingStatusKey, typingStatus)
            put(userIdKey, AppPrefs.UserPrefs.id)
        }
        val channels = listOf(channelName)
        pubNub.setPresenceState()
                .channels(channels)
                .state(stateObject)
                .uuid("" + AppPrefs.UserPrefs.id)
                .async(PresenceStateCallback())
    }

    /**
     * A channel already in the set is skipped.
     */
    fun subscribeToChannel(channel: String) {
        if (isSubscribed(channel)) {
            return
        }
        addChannelSubscription(channel)
    }

    /**
     * Skips only when every name is already recorded. Otherwise the whole list, including names
     * already subscribed, is sent again together with the personal channel.
     */
    fun subscribeToChannels(channels: List<String>) {
        if (areAllSubscribed(channels)) {
            return
        }
        subscribeWithPersonalChannel(channels)
    }

    /**
     * Clears the local record along with the SDK subscriptions, so a later subscribe call re-sends
     * every channel.
     */
    fun unsubscribeAll() {
        clearSubscribedChannels()
        pubNub.unsubscribeAll()
    }

    /**
     * Channels not in the local set are left alone, so a status message that arrives twice
     * unsubscribes only once.
     */
    @Synchronized
    fun unsubscribeFromChannel(channel: String) {
        if (isSubscribed(channel)) {
            pubNub.unsubscribe()
                    .channels(listOf(channel))
                    .execute()
            subscribedChannels.remove(channel)
        }
    }

    private fun broadcastTypingStatus(status: Int, userId: Int, channel: String) {
        val typingStatusChangedIntent = Intent(ACTION_TYPING_STATUS_CHANGED)
        typingStatusChangedIntent.putExtra(BUNDLE_STATUS, status)
        typingStatusChangedIntent.putExtra(BUNDLE_USER, userId)
        typingStatusChangedIntent.putExtra(BUNDLE_CHANNEL_NAME, channel)
        appCxt().sendBroadcast(typingStatusChangedIntent)
    }

    /**
     * Decides whether a broadcast should reach this user. A null message gives false, and a
     * message with an empty recipient gives true. Question messages compare the user id with
     * askedBy and answeredBy, and live-chat messages compare it with the sender's userId. Any
     * other type compares the recipient with the stored role. An unknown recipient value gives
     * false. For example, a question message with recipient "to_tutor" and answeredBy equal to the
     * user's id returns true.
     */
    private fun isMessageForCurrentUser(message: BasePubnubMessage?): Boolean {
        var isForCurrentUser = false
        if (message != null) {
            val recipient = message.recipient
            if (!TextUtils.isEmpty(recipient)) {
                if (message.pubnubChannelType == "question") {
                    val myUserId = AppPrefs.UserPrefs.id

                    val iAmTheAsker = message.askedBy == myUserId
                    val iAmTheAnswerer = message.answeredBy == myUserId

                    isForCurrentUser = when (recipient) {
                        "to_student" -> iAmTheAsker
                        "to_tutor" -> iAmTheAnswerer
                        "to_both" -> true
                        else -> false
                    }
                } else if(message.pubnubChannelType == "live_chat") {
                    // The cast relies on a live_chat channel type meaning the object was parsed as
                    // LiveChatPubnubMessage, as handleLiveChatChannelMessage does.
                    val iAmTheSpeaker = (message as LiveChatPubnubMessage).userId == AppPrefs.UserPrefs.id
                    isForCurrentUser =  when (recipient) {
                        "to_all" -> true
                        "to_self" -> iAmTheSpeaker
                        else -> false
                    }
                } else {
                    isForCurrentUser = when (recipient) {
                        "to_student" -> AppPrefs.role == Role.STUDENT
                        "to_tutor" -> AppPrefs.role == Role.TUTOR
                        "to_both" -> {
                            true
                    }
                        else -> false
                    }
                }

            } else {
                isForCurrentUser = true
            }
        }

        return isForCurrentUser
    }

    /**
     * Subscribes with presence so the listener receives typing-state events; an empty list makes
     * no SDK call.
     */
    @Synchronized
    private fun subscribeChannelsNow(channels: List<String>) {
        if (channels.isNotEmpty()) {
            Log.d(TAG, "from SDK, subscribeChannels() size is " + channels.size + ", and the channels are : " + channels)
            pubNub.subscribe()
                    .channels(channels)
                    .withPresence()
                    .execute()
        }
    }

    /**
     * Receives the result of setPresenceState and ignores both the result and the status.
     */
    class PresenceStateCallback : PNCallback<PNSetStateResult> {
        override fun onResponse(result: PNSetStateResult?, status: PNStatus) {
        }
    }
}
