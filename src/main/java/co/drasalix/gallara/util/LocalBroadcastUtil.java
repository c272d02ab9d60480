package co.drasalix.gallara.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * This class is to provide a convenient way to create and receive local broadcasts
 *
 *                  Recommended usage (Manually been implemented)
 *
 *      1) Create a new Action and add the Action in the Action section below
 *      2) LocalBroadcastUtil.sendBroadcast[Your_action_name] to send the broadcast
 *      3) Register a {@link Helper} in onResume and unregister it in onPause of the Activity/Fragment
 */
public class LocalBroadcastUtil {

    /**
     * Action section: Add another action here to create other broadcast receiver for your use case
     */

    public static final String ACTION_REFRESH_TOKEN = "co.drasalix.gallara.utils.LocalBroadcastUtil.ACTOIN_REFRESH_TOKEN";
    /**
     * Receivers match these strings exactly through their IntentFilter, so changing a value stops
     * delivery to filters built with the old string.
     */
    public static final String ACTION_OPEN_QUESTION_LOADED = "co.drasalix.gallara.utils.LocalBroadcastUtil.ACTION_OPEN_QUESTION_LOADED";

    public static void sendBroadcastRefreshToken(Context context) {
        Intent intent = new Intent(ACTION_REFRESH_TOKEN);
        sendBroadcast(context, intent);
    }
    public static void sendBroadcastOpenQuestionLoaded(Context context) {
        Intent intent = new Intent(ACTION_OPEN_QUESTION_LOADED);
        sendBroadcast(context, intent);
    }

    /**
     * Helper section
     */

    static void sendBroadcast(Context context, Intent intent) {
        // LocalBroadcastManager delivers only inside this app's process; these intents never reach
        // other apps.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Subclasses implement onReceive. The filter passed in decides which actions arrive while
     * registered.
     */
    public static abstract class Helper extends BroadcastReceiver {

        private IntentFilter mIntentFilter;

        public Helper(IntentFilter intentFilter) {
            mIntentFilter = intentFilter;
        }

        /**
         * Pair each call with onPause and the same context, so the receiver is registered only
         * while the screen is in front.
         */
        public void onResume(Context context) {
            LocalBroadcastManager.getInstance(context).registerReceiver(this, mIntentFilter);
        }

        public void onPause(Context context) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }
    }

}
