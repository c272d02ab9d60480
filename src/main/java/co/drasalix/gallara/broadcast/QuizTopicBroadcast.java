/*
 * Receives the two topic quiz broadcasts and passes the topic id to a subclass callback. onReceive
 * maps the action through BroadcastAction.fromValue and calls onTopicFinish or onRefreshTopic.
 * registerBroadcastReceiver subscribes a receiver to both actions, and sendBroadcast sends one of
 * them, scoped to this app's package.
 */
package co.drasalix.gallara.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public abstract class QuizTopicBroadcast extends BroadcastReceiver {

    private static final String INT_TOPIC_ID = "TopicId";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing topic extra yields -1, which is still passed on to the callback.
        int topicId = intent.getIntExtra(INT_TOPIC_ID, -1);
        switch (BroadcastAction.fromValue(intent.getAction())) {
            case ACTION_TOPIC_FINISH:
                onTopicFinish(topicId);
                break;
            case ACTION_REFRESH_TOPIC:
                onRefreshTopic(topicId);
                break;
            // UNKNOWN, produced by a null or any other action, is ignored.
            default:
                break;
        }
    }

    private static final String ACTION_FINISH = "TopicQuizFinished";
    private static final String ACTION_REFRESH = "TopicRefresh";

    public static void registerBroadcastReceiver(Context context, QuizTopicBroadcast broadcast) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastAction.ACTION_TOPIC_FINISH.toString());
        filter.addAction(BroadcastAction.ACTION_REFRESH_TOPIC.toString());
        // From API 33 the receiver is registered as not exported, so other apps cannot deliver
        // these actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(broadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(broadcast, filter);
        }
    }

    public static void sendBroadcast(Activity activity, BroadcastAction action, int topicId) {
        Intent intent = new Intent();
        intent.setAction(action.toString());
        intent.setPackage(activity.getPackageName());
        intent.putExtra(INT_TOPIC_ID, topicId);
        activity.sendBroadcast(intent);
    }

    /**
     * The two topic actions; toString gives the intent action, fromValue maps an action back
     * (UNKNOWN for any other).
     */
    public enum BroadcastAction {
        ACTION_TOPIC_FINISH(ACTION_FINISH),
        ACTION_REFRESH_TOPIC(ACTION_REFRESH),
        UNKNOWN("");

        private final String value;

        BroadcastAction(String value) {
            this.value = value;
        }

        public static BroadcastAction fromValue(String value) {
            for (BroadcastAction action : values()) {
                // Skipping UNKNOWN stops an empty action from matching its empty value. A null or
                // unmatched action falls through to UNKNOWN.
                if (action != UNKNOWN && action.value.equals(value)) return action;
            }
            return UNKNOWN;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public abstract void  onRefreshTopic(int topicId);

    public abstract void onTopicFinish(int topicId);
}
