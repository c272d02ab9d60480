/*
 * Keeps one shared PubNub client that subscribes to chat channels and the user's personal channel,
 * and turns incoming traffic into app broadcasts. Every subscribe call also adds the personal
 * channel, and a local set of channel names is used to skip repeat subscriptions. Messages on the
 * personal channel are parsed as PersonalPubnubMessage and routed by type and status. Messages on
 * other channels are parsed as PubnubMessage, tagged with a question id taken from the channel
 * name, and filtered by recipient role. Typing status travels as presence state:
 * setTypingStatusChanged publishes it, and presence events from other users on the same channel
 * come back as ACTION_TYPING_STATUS_CHANGED intents.
 */
package co.drasalix.gallara.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import co.drasalix.gallara.application.App;
import co.drasalix.gallara.broadcast.BroadcastHandler;
import co.drasalix.gallara.feature.qa.Stage;
import co.gallara.datamodel.coredata.GsonUtil;
import co.gallara.datamodel.coredata.PrefManager;
import co.gallara.datamodel.enumeration.TabItem;
import co.gallara.datamodel.model.question.chat.PersonalPubnubMessage;
import co.gallara.datamodel.model.question.chat.PubnubMessage;

import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNHeartbeatNotificationOptions;
import com.pubnub.api.enums.PNReconnectionPolicy;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.presence.PNSetStateResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PubnubChannels {

    public static final String BUNDLE_PUBNUB_MESSAGE = "BUNDLE_PUBNUB_MESSAGE";

    public static final String ACTION_NEW_MESSAGE = "ACTION_NEW_MESSAGE";
    /**
     * Action of the Intent built by sendTypingStatusChangedBroadCast, which carries BUNDLE_STATUS
     * and BUNDLE_USER as int extras.
     */
    public static final String ACTION_TYPING_STATUS_CHANGED = "ACTION_TYPING_STATUS_CHANGED";

    public static final String BUNDLE_STATUS = "BUNDLE_STATUS";
    public static final String BUNDLE_USER = "BUNDLE_USER";
    private static final String TAG = PubnubChannels.class.getSimpleName();

    private PubNub mPubnub;

    private Context mAppCxt;

    /**
     * Local record of the channels this class has asked to join. Subscribe calls are skipped when
     * every requested name is already here, and unsubscribeAll empties it.
     */
    private HashSet<String> mSubscribedToChannels;
    /**
     * Keys of the presence-state map. changeStatus writes both, and the presence callback reads
     * both back.
     */
    private final String STATUS_ID = "user_id";
    private final String TYPING_STATUS = "user_typing_status";
    /**
     * Last typing value set by the caller. It is sent with the next presence-state update.
     */
    private int mTypingStatus;
    /**
     * Channel of the most recent typing-state update. Presence events from any other channel are
     * ignored.
     */
    private String mChannelName;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    private static volatile PubnubChannels sInstance;
    /**
     * Matches a single digit; extractQuestionIdFromChannel uses the position of the first match.
     */
    private final Pattern NUMBER;

    /**
     * The client and its listener are created before the instance is stored in sInstance. Callers
     * that get the singleton therefore always find mPubnub set, while an object built with the
     * public constructor alone has no client.
     */
    public static PubnubChannels getInstance() {
        if (sInstance == null) {
            synchronized (PubnubChannels.class) {
                if (sInstance == null) {
                    PubnubChannels instance = new PubnubChannels();
                    instance.initPubnubSubscribeListener();
                    sInstance = instance;
                }
            }
        }
        return sInstance;
    }

    public PubnubChannels() {
        mAppCxt = App.getContext();
        mSubscribedToChannels = new HashSet<>();
        mTypingStatus = 0;
        NUMBER = Pattern.compile("[0-9]");
    }

    private void initPubnubSubscribeListener() {
        PNConfiguration pnConfiguration = new PNConfiguration();
        // The client's own uuid is the device's ANDROID_ID. changeStatus sets presence state under
        // the user id instead.
        pnConfiguration.setUuid(Settings.Secure.getString(App.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        pnConfiguration.setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY");
        pnConfiguration.setPublishKey("YOUR_PUBNUB_PUBLISH_KEY");
        // The host setting points the real-time channel at the local server too (as PubnubManager).
        String origin = co.gallara.apimodule.ServerHost.origin();
        // The setSecure(false) call means a configured host is reached over a plain, non-TLS
        // connection.
        if (origin != null) pnConfiguration.setOrigin(origin).setSecure(false);
        pnConfiguration.setHeartbeatNotificationOptions(PNHeartbeatNotificationOptions.ALL);
        pnConfiguration.setReconnectionPolicy(PNReconnectionPolicy.EXPONENTIAL);

        mPubnub = new PubNub(pnConfiguration);
        SubscribeCallback subscribeCallback = new SubscribeCallback() {
            @Override
            public void status(PubNub pubnub, PNStatus status) {

            }

            @Override
            public void message(PubNub pubnub, PNMessageResult message) {
                // The payload is read with getAsString, so it is expected to be a JSON string
                // value whose text Gson parses a second time.
                String channelName = message.getChannel();
                String messageJson = message.getMessage().getAsString();

                // Only an exact match with the stored personal channel goes to the personal
                // parser. Every other channel, including an empty name, is treated as a question
                // channel.
                if (!TextUtils.isEmpty(channelName)
                        && channelName.equals(PrefManager.getPersonalPubnubChannel(mAppCxt))) {
                    parsePersonalPubnubMessage(messageJson);
                } else {
                    parsePubnubMessages(channelName, messageJson);
                }
            }

            @Override
            public void presence(PubNub pubnub, PNPresenceEventResult presence) {
                // Only state events on the channel last used for typing, and only those that carry
                // a typing key, are handled. The user id is then read as an int, and the user's
                // own updates are dropped so nobody sees their own typing indicator.
                if (presence.getState() != null
                        && presence.getChannel().equals(mChannelName)
                        && presence.getState().getAsJsonObject().get(TYPING_STATUS) != null) {
                    int status = presence.getState().getAsJsonObject().get(TYPING_STATUS).getAsInt();
                    int user = presence.getState().getAsJsonObject().get(STATUS_ID).getAsInt();

                    if (user != PrefManager.getId(mAppCxt)) {
                        sendTypingStatusChangedBroadCast(status, user);
                    }
                }
            }

            // Event kinds of the served PubNub SDK that this channel set does not use.
            @Override public void signal(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.PNSignalResult r) { }
            @Override public void uuid(PubNub pubnub, com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult r) { }
            @Override public void channel(PubNub pubnub, com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult r) { }
            @Override public void membership(PubNub pubnub, com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult r) { }
            @Override public void messageAction(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult r) { }
            @Override public void file(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult r) { }
        };

        mPubnub.addListener(subscribeCallback);
    }

    // Support method(s) for public methods
    public void subscribeToChannels(@NonNull List<String> channels) {
        if (!isSubscribedTo(channels)) {
            pubnubSubscribe(channels);
        }
    }

    public void subscribeToChannel(@NonNull String channel) {
        if (!isSubscribedTo(channel)) {
            pubnubSubscribe(channel);
        }
    }

    private void clearAllList() {
        mSubscribedToChannels.clear();
    }

    /**
     * Adds the personal channel to both the set and the outgoing list, so each subscribe request
     * re-includes it.
     */
    private void personalPubnubChannel(List<String> channels) {
        String personalPubnubChannel = PrefManager.getPersonalPubnubChannel(mAppCxt);
        mSubscribedToChannels.add(personalPubnubChannel);
        channels.add(personalPubnubChannel);
    }

    /**
     * Copies into an ArrayList because the list will have the personal channel appended, and a
     * singletonList cannot grow.
     */
    private void pubnubSubscribe(String channel) {
        mSubscribedToChannels.add(channel);
        pubnubSubscribe(new ArrayList<>(Collections.singletonList(channel)));
    }

    /**
     * The personal channel is appended first, so the set and the SDK call both include it.
     */
    private void pubnubSubscribe(List<String> channels) {
        personalPubnubChannel(channels);
        mSubscribedToChannels.addAll(channels);
        subscribeChannels(channels);
    }

    // Private functional method(s)
    private boolean isSubscribedTo(List<String> checkingChannels) {
        // The size comparison is only a shortcut; containsAll decides. Example: set {a, p},
        // request [a] gives true, and request [a, b] gives false.
        return  checkingChannels.size() <= mSubscribedToChannels.size()
                && mSubscribedToChannels.containsAll(checkingChannels);
    }

    private boolean isSubscribedTo(String checkingChannel) {
        return mSubscribedToChannels.contains(checkingChannel);
    }

    /**
     * withPresence also joins the presence channels, and those feed the presence callback that
     * carries typing state. An empty or null list sends nothing.
     */
    private synchronized void subscribeChannels(List<String> channels) {
        if (channels == null || channels.size() == 0) {
            return;
        }

        Log.d(TAG, "from SDK, subscribeChannels() size is " + channels.size()
                + ", and the channels are : " +channels.toString());
        mPubnub.subscribe().channels(channels).withPresence().execute();
    }

    public void unsubscribeAll() {
        // The local set is cleared first, so a later subscribe of the same names is not skipped.
        // The personal channel is added back on the next subscribe.
        clearAllList();
        mPubnub.unsubscribeAll();
    }

    public synchronized void unsubscribeFromChannel(String channel) {
        // Only channels recorded in the local set are unsubscribed; other names are ignored.
        if (isSubscribedTo(channel)) {
            mSubscribedToChannels.remove(channel);
            mPubnub.unsubscribe().channels(Collections.singletonList(channel)).execute();
        }
    }

    // Parse PubnubMessages by Gson

    /**
     * Start here to parse every new messages came from channel.
     *
     * @param channelName channel the message came from
     * @param messageJson message content as JSON
     */
    private void parsePubnubMessages(String channelName, String messageJson) {
        // Gson yields null for empty input, and the message is then dropped.
        PubnubMessage pubnubMessage = GsonUtil.getInstance().fromJson(messageJson, PubnubMessage.class);
        if (pubnubMessage == null) {
            Log.d(TAG, "parsePubnubMessages failed - messageJson is empty.");
            return;
        }
        int questionId = extractQuestionIdFromChannel(channelName);
        pubnubMessage.setQuestionId(questionId);

        Log.d(TAG, String.format("received message for question[%d]", questionId));
        Log.d(TAG, String.format("received message [%s]", messageJson));

        // First set new message count to 1.
        pubnubMessage.setNewMessageCount(1);
        pubnubMessage.setQuestionId(extractQuestionIdFromChannel(channelName));

        // The recipient filter only gates the new-message broadcast. The stage-change broadcast
        // below is sent whatever the recipient value is.
        if (shouldDealWithPubnubMessage(pubnubMessage)) {
            BroadcastHandler.getInstance().sendQuestionNewMessage(pubnubMessage);
        }

        // Update Question Status from pubnub action.
        if (null != Stage.fromAction(pubnubMessage.getAction())) {
            BroadcastHandler.getInstance().sendQuestionStageChanged(pubnubMessage.getQuestionId(),
                    pubnubMessage.getAction(), pubnubMessage.getTimestampMillisecond());
        }
    }

    /**
     * Filter out messages that should not be consumed.
     *
     * @param message
     * @return Should deal with message or not.
     */
    private boolean shouldDealWithPubnubMessage(PubnubMessage message) {
        // Rules: an empty recipient reaches everyone, "to_student" reaches students only,
        // "to_tutor" reaches non-students only, and "to_both" reaches all. Any other value is
        // dropped.
        if (null == message) {
            return false;
        }

        String recipient = message.getRecipient();

        if (TextUtils.isEmpty(recipient)) {
            return true;
        } else {
            boolean isStudent = PrefManager.isStudent(App.getContext());

            return (recipient.equals("to_student") && isStudent
                    || recipient.equals("to_tutor") && !isStudent
                    || recipient.equals("to_both"));
        }

    }

    /**
     * Parses everything from the first digit to the end of the name. Example: "question_1234" has
     * its first digit at index 9, so "1234" gives 1234. A name with no digit, or an empty name,
     * gives -1.
     */
    private int extractQuestionIdFromChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            Matcher matcher = NUMBER.matcher(channel);
            if (matcher.find()) {
                return Integer.valueOf(channel.substring(matcher.start()));
            }
        }

        return -1;
    }

    private void parsePersonalPubnubMessage(String messageJson) {
        if (!TextUtils.isEmpty(messageJson)) {
            PersonalPubnubMessage message = GsonUtil.getInstance().fromJson(messageJson, PersonalPubnubMessage.class);
            executeActionAccordingly(message);
        } else {
            Log.d(TAG, "parsePersonalPubnubMessage failed - messageJson is empty.");
        }
    }

    /**
     * A "purchase" type triggers the purchase broadcast no matter what the status is. Any other
     * non-empty type is routed by its status.
     */
    private void executeActionAccordingly(PersonalPubnubMessage message) {
        Log.d(TAG, "parsePersonalPubnubMessage message: " + message);

        String type = message.getType();
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "purchase":
                    BroadcastHandler.getInstance().sendPurchaseContent();
                    break;
                default:
                    handleMessageStatus(message);
                    break;
            }
        } else {
            Log.d(TAG, "parsePersonalPubnubMessage failed - type is empty.");
        }
    }

    /**
     * "accepted" and "accept_designate" both refresh the ongoing list and mark the QA tab. "rate"
     * asks for the single question to be fetched again, and "tutor_has_read" passes on the
     * question and message ids. "achieve", unknown statuses and an empty status do nothing.
     */
    private void handleMessageStatus(PersonalPubnubMessage message) {
        String status = message.getStatus();

        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "accepted":
                case "accept_designate":
                    BroadcastHandler.getInstance().sendRefreshOngoingList();
                    BroadcastHandler.getInstance().sendShowBottomNaviRedDot(TabItem.QA);
                    break;
                case "rate":
                    BroadcastHandler.getInstance().sendGetSingleQuestionFromServer(1, message.getQuestionId());
                    break;
                case "achieve":
                    // nothing to do for achieve
                    break;
                case "tutor_has_read":
                    BroadcastHandler.getInstance().sendTutorReadMessage(message.getQuestionId(), message.getMessageId());
                    break;
            }
        }
    }

    // Functional method(s) for typing status
    public void setTypingStatusChanged(String channel, int iStatus) {
        // The value is stored before publishing, because changeStatus reads it from the field
        // rather than from a parameter.
        mTypingStatus = iStatus;
        changeStatus(channel);
    }

    private void changeStatus(String channel) {
        // Recording the channel here is what lets the presence callback accept events from this
        // channel only.
        mChannelName = channel;

        Map<String, Object> state = new HashMap<>();
        state.put(TYPING_STATUS, mTypingStatus);
        state.put(STATUS_ID, PrefManager.getId(mAppCxt));

        // State is set under the user id as a string, which is the same id the presence callback
        // compares against. The response is ignored.
        mPubnub.setPresenceState().channels(Arrays.asList(channel)).state(state)
                .uuid(PrefManager.getId(mAppCxt) + "").async(new PNCallback<PNSetStateResult>() {
                    @Override
                    public void onResponse(PNSetStateResult pnSetStateResult, PNStatus pnStatus) {

                    }
                });
    }

    /**
     * Sent through the application context, so any registered receiver gets the status and user id
     * as int extras.
     */
    private void sendTypingStatusChangedBroadCast(int status, int user) {
        Intent intent = new Intent(ACTION_TYPING_STATUS_CHANGED);
        intent.putExtra(BUNDLE_STATUS, status);
        intent.putExtra(BUNDLE_USER, user);
        mAppCxt.sendBroadcast(intent);
    }
}
