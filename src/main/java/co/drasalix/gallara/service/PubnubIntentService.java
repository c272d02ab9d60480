/*
 * Android service that owns one PubNub client for as long as the service lives. onCreate builds
 * the client, identified by the device's ANDROID_ID, with heartbeat reporting and exponential
 * reconnection. It also attaches a listener that logs connection and heartbeat status. Each start
 * intent that carries an action is passed to onHandleIntent. onDestroy detaches the listener,
 * unsubscribes from every channel and destroys the client, so nothing keeps the client running
 * after the service ends.
 */
package co.drasalix.gallara.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;

import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNHeartbeatNotificationOptions;
import com.pubnub.api.enums.PNReconnectionPolicy;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import java.util.concurrent.atomic.AtomicInteger;

public class PubnubIntentService extends Service {
    public static final String ROOM_NAME_PREFIX = "Question_room_";
    public static final String ACTION_SUBSCRIBE = "ACTION_SUBSCRIBE";
    public static final String ACTION_UNSUBSCRIBE = "ACTION_UNSUBSCRIBE";
    public static final String ACTION_UNSUBSCRIBE_ALL = "CTION_UNSUBSCRIBE_ALL";
    public static final String ACTION_STATUS_CHANGED = "ACTION_STATUS_CHANGED";

    /**
     * Unlike the short action names above, this action and the bundle keys below carry the full
     * class path as a prefix. This keeps them from colliding with the extras or actions of other
     * components.
     */
    public static final String ACTION_NEW_MESSAGE = "co.drasalix.gallara.service.PubnubIntentService.ACTION_NEW_MESSAGE";

    public static final String BUNDLE_CHANNEL_NAMES = "co.drasalix.gallara.service.PubnubIntentService.BUNDLE_CHANNEL_NAMES";
    public static final String BUNDLE_CHANNEL_NAME = "co.drasalix.gallara.service.PubnubIntentService.BUNDLE_CHANNEL_NAME";
    public static final String BUNDLE_PUBNUB_MESSAGE = "co.drasalix.gallara.service.PubnubIntentService.BUNDLE_PUBNUB_MESSAGE";
    public static final String BUNDLE_OTHERSIDE_ID = "co.drasalix.gallara.service.PubnubIntentService.BUNDLE_OTHERSIDE_ID";
    public static final String BUNDLE_USER = "co.drasalix.gallara.service.PubnubIntentService.BUNDLE_USER";
    public static final String BUNDLE_STATUS = "co.drasalix.gallara.service.PubnubIntentService.BUNDLE_STATUS";
    private static final String TAG = PubnubIntentService.class.getSimpleName();
    private String mAction;
    private PubNub pubnub;

    private SubscribeCallback mCallback;
    private AtomicInteger mNextMessageId = new AtomicInteger(-1);

    private String mChannelName;
    private final String STATUS = "user_status";
    private final String STATUS_ID = "user_id";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");

        PNConfiguration pnConfiguration = new PNConfiguration();
        // Using ANDROID_ID as the uuid keeps the PubNub identity the same across service restarts
        // on this device.
        pnConfiguration.setUuid(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        pnConfiguration.setSubscribeKey("PUBNUB_SUBSCRIBE_KEY");
        pnConfiguration.setPublishKey("PUBNUB_PUBLISH_KEY");
        // ALL reports both successful and failed heartbeats to status(), which drives the
        // PNHeartbeatOperation branch below.
        pnConfiguration.setHeartbeatNotificationOptions(PNHeartbeatNotificationOptions.ALL);
        // After a connection loss the client retries with growing delays; a successful retry
        // arrives as PNReconnectedCategory.
        pnConfiguration.setReconnectionPolicy(PNReconnectionPolicy.EXPONENTIAL);
        pubnub = new PubNub(pnConfiguration);

        mCallback = new SubscribeCallback() {
            @Override
            public void status(PubNub pubnub, PNStatus status) {
                // Some statuses carry no operation, and a Java switch on a null enum throws
                // NullPointerException, so those statuses are dropped here.
                if (status.getOperation() == null) {
                    return;
                }
                switch (status.getOperation()) {
                    case PNSubscribeOperation:
                    case PNUnsubscribeOperation:
                        Log.d(TAG, "new status is: " + status.getCategory());
                        // The category is inspected only for subscribe and unsubscribe operations.
                        // Categories and operations not listed here are ignored.
                        if (status.getCategory() != null) {
                        switch (status.getCategory()) {
                            case PNConnectedCategory:
                                Log.d(TAG, "SUBSCRIBE : CONNECT :");
                                break;
                            case PNReconnectedCategory:
                                Log.d(TAG, "RECONNECT :" + mChannelName);
                                break;
                            case PNDisconnectedCategory:
                                Log.d(TAG, "Disconnected :" + mChannelName);
                                break;
                            case PNUnexpectedDisconnectCategory:
                                Log.d(TAG, "UnexpectedDisconnect :" + mChannelName);
                                break;
                        }
                        }
                        // falls through to the heartbeat logging
                    case PNHeartbeatOperation:
                        // Reached by heartbeat statuses and, through the fall-through above, by
                        // every subscribe and unsubscribe status. For example, a subscribe status
                        // with isError() true logs its category and then also "Heart beat error".
                        if (status.isError()) {
                            Log.d(TAG, "Heart beat error");
                        } else {
                            Log.d(TAG, "Heart beating");
                        }
                        break;
                }

            }

            @Override
            public void message(PubNub pubnub, PNMessageResult message) {

            }

            @Override
            public void presence(PubNub pubnub, PNPresenceEventResult presence) {

            }

            @Override
            public void signal(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.PNSignalResult result) {
            }

            @Override
            public void uuid(PubNub pubnub, com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult result) {
            }

            @Override
            public void channel(PubNub pubnub, com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult result) {
            }

            @Override
            public void membership(PubNub pubnub, com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult result) {
            }

            @Override
            public void messageAction(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult result) {
            }

            @Override
            public void file(PubNub pubnub, com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult result) {
            }
        };

        // Registered in onCreate, which runs before any start intent is handled, so status events
        // from any later subscribe reach the callback.
        pubnub.addListener(mCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() == null) {
            // A start without an action does nothing and asks the system to restart the service
            // and redeliver its last intent if the process is killed. START_NOT_STICKY below means
            // a start that did carry an action is not redelivered.
            return START_REDELIVER_INTENT;
        }

        // Handle the intent
        onHandleIntent(intent);
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        if (pubnub != null) {
            // Removing the listener first means statuses produced by unsubscribeAll are not
            // logged. destroy comes last because the client must still be usable to unsubscribe.
            pubnub.removeListener(mCallback);
            pubnub.unsubscribeAll();
            pubnub.destroy();
        }
        super.onDestroy();
    }

    protected void onHandleIntent(Intent intent) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is used only through start intents.
        return null;
    }

}
