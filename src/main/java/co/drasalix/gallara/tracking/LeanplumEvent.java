/*
 * Sends Leanplum analytics: state advances through `advanceTo`, and named events through a fluent
 * `Tracker`. `getTracker` returns a fresh `Tracker` each time. Callers set an event name from a
 * string resource, add string parameters, then call `track`, which resolves the name and sends the
 * event with or without a parameter map. In UAT builds, `track` also logs the event and its
 * parameter count and saves a key/value record to the debugger's `LogRecorder`. The `PARAM_`
 * constants are the parameter keys callers pass to `param`.
 */
package co.drasalix.gallara.tracking;

import android.util.Log;

import androidx.annotation.StringRes;

import co.drasalix.gallara.R;
import co.drasalix.gallara.application.App;
import co.drasalix.gallara.util.Version;
import co.gallara.apimodule.debugger.LeanplumLogger;
import co.gallara.apimodule.debugger.LogRecorder;
import co.gallara.datamodel.coredata.CoreDataUtil;

import com.leanplum.Leanplum;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LeanplumEvent {
    public static final String PARAM_PLATFORM = "platform";
    public static final String PARAM_STUDENT_ID = "student_id";
    public static final String PARAM_VERSION = "version";
    public static final String PARAM_LOGIN_TYPE = "login_type";
    public static final String PARAM_REGISTER_TYPE = "register_type";
    public static final String PARAM_ROLE = "role";
    public static final String PARAM_SUBJECT_ID = "subject_id";
    public static final String PARAM_TOPIC_ID = "topic_id";
    public static final String PARAM_SUBTOPIC_ID = "subtopic_id";
    public static final String PARAM_QUIZ_ID = "quiz_id";
    public static final String PARAM_TUTOR_ID = "tutor_id";
    public static final String PARAM_PHONE = "phone";
    public static final String PARAM_SKU = "sku";
    public static final String PARAM_CURRENCY = "currency";
    public static final String PARAM_PRICE = "price";
    public static final String PARAM_BANNER_ID = "banner_id";
    public static final String PARAM_BANNER_CATEGORY = "banner_category";
    public static final String PARAM_REMAINING_TOKEN = "remaining_token";
    public static final String PARAM_QUESTION_QUOTA = "question_quota";
    public static final String PARAM_REDEEM_CODE = "redeem_code";
    public static final String PARAM_PACKAGE_TYPE = "package_type";
    public static final String PARAM_PUSH_NOTIFICATION = "push_notification";
    public static final String PARAM_RATE_SCORE = "score";
    public static final String PARAM_DESIGNATED_TUTOR = "designated_tutor";
    public static final String PARAM_ASK_FROM = "ask_from";
    public static final String ANSWER_FROM = "answer_from";
    public static final String PARAM_ASK_TYPE = "ask_type";
    public static final String PARAM_ANSWER = "answer";
    public static final String PARAM_PAYMENT_TYPE = "payment_type";
    public static final String PARAM_ACTION = "action";
    public static final String PARAM_TEACHING_METHOD = "teaching_method";

    private static final String TAG = LeanplumEvent.class.getSimpleName();

    public static void trackState(String stateName) {
        Leanplum.advanceTo(stateName);
    }

    /**
     * The value is used twice: as the state's info argument and as the single entry under key in
     * the params map.
     */
    public static void trackState(String stateName, String key, String value) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put(key, value);
        Leanplum.advanceTo(stateName, value, eventData);
    }

    /**
     * The version parameter is computed from the literal "7.03.01" via
     * `convertAppVersionNameToNumber`, not read from the installed package.
     */
    public static void trackLogIn(String role, String loginType) {
        LeanplumEvent.getTracker()
                .event(R.string.lp_log_in)
                .param(PARAM_ROLE, role)
                .param(PARAM_PLATFORM, "android")
                .param(PARAM_VERSION, String.valueOf(CoreDataUtil.convertAppVersionNameToNumber("7.03.01")))
                .param(PARAM_LOGIN_TYPE, loginType)
                .track();
    }

    public static Tracker getTracker() {
        return new Tracker();
    }

    /**
     * Not thread-safe and meant for one event. Calling `track` twice sends the event twice with
     * whatever parameters have accumulated.
     */
    public static class Tracker {
        @StringRes
        private int mEventNameRes;

        /**
         * This sentinel marks an event name that was never set, and `track` refuses to send while
         * it holds.
         */
        private final int NONE = -1;
        private Map<String, Object> mEventMap;

        public Tracker() {
            mEventNameRes = NONE;
        }

        public Tracker event(@StringRes int name) {
            mEventNameRes = name;
            return this;
        }

        /**
         * A repeated key overwrites the earlier value.
         */
        public Tracker param(String key, String value) {
            ensureMap();
            mEventMap.put(key, value);
            return this;
        }

        /**
         * The map is created only when a parameter is added, so events without parameters use the
         * name-only `Leanplum.track` overload.
         */
        private void ensureMap() {
            if (mEventMap == null) {
                mEventMap = new HashMap<>();
            }
        }

        public void track() {
            // Logs an error and sends nothing if `event()` was never called.
            if (mEventNameRes == NONE) {
                Log.e(TAG, "Tracking error, forgot to set your event name ?");
                return;
            }

            // The resource is resolved at send time through the application context.
            String eventName = App.getContext().getString(mEventNameRes);

            if (mEventMap != null) {
                Leanplum.track(eventName, mEventMap);
            } else {
                Leanplum.track(eventName);
            }

            printLogAndSave();
        }

        /**
         * Runs only in UAT builds. A null map is reported as a parameter size of 0.
         */
        private void printLogAndSave() {
            if (Version.isUat()) {
                String eventName = App.getContext().getString(mEventNameRes);
                int size = mEventMap == null ? 0 : mEventMap.size();
                String log = String.format(Locale.CANADA, "Tracking Leanplum event - %s, with param size - %d.", eventName, size);
                Log.d(TAG, log);
                saveLogForDebugger(eventName);
            }
        }

        /**
         * Builds one "key : value" entry per parameter, separated by blank lines. Because each
         * value is rendered with `toString`, a parameter added with a null value throws here.
         */
        private void saveLogForDebugger(String eventName) {
            StringBuilder builder = new StringBuilder();
            if (mEventMap != null && !mEventMap.isEmpty()) {
                for (String key : mEventMap.keySet()) {
                    Object value = mEventMap.get(key);
                    builder.append(key).append(" : ").append(value.toString()).append("\n\n");
                }
            }

            LeanplumLogger logger = new LeanplumLogger(eventName);
            logger.record(builder.toString());
            LogRecorder.getInstance().saveLogger(logger);
        }
    }
}
