/*
 * Measures typing behaviour in watched text fields and uploads it per field. attach() registers a
 * text watcher that classifies each change as typing, backspace, cut, paste, autocomplete or
 * prefill. It appends markers and inter-key gaps to one event list and sets flags in the shared
 * InteractionFlags singleton. When a watched field loses focus, the events and flags are wrapped
 * in a PendingBatch and sent, then the field is unwatched and the state reset. The tracker is a
 * singleton, so all fields share one event list; init() must run before attach(), which
 * dereferences the device info it stores.
 */
package telemetry;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import co.gallara.apimodule.debugger.Logger;
import network.JsonRequest;

class TextInputTracker extends EventTracker {

    private static TextInputTracker instance;
    private Context context = null;
    /**
     * Shared by every watched field: inter-key gaps in ms as strings, mixed with event marker
     * names, in arrival order.
     */
    private List<String> events = new ArrayList<>();
    /**
     * Time of the last counted key or marker; 0 means the next typed key only starts timing.
     */
    private long lastEventTime = 0;
    /**
     * Set after a backspace so that the next recorded gap is stored as a negative number.
     */
    private boolean negateNextGap = false;
    /**
     * Set by a multi-character cut so that the deletion following it is not counted as typing.
     */
    private boolean suppressNextDelete = false;
    /**
     * True while a field has focus; multi-character insertions are then labelled autocomplete
     * rather than prefill.
     */
    private boolean autoCompleting = false;
    private InteractionFlags flags = InteractionFlags.getInstance();
    private AskingViewModel config;
    private AudioMessageViewHolder deviceInfo;
    private Handler handler;
    /**
     * Watched keys. Callbacks for a key not in this map are ignored, and sendEvents removes the
     * key.
     */
    private HashMap<String, EditText> watchedFields = new HashMap<>();
    /**
     * Keeps one watcher per view so that re-attaching replaces listeners instead of stacking them;
     * weak keys let discarded views be collected.
     */
    private WeakHashMap<EditText, TextWatcher> attachedWatchers = new WeakHashMap<>();

    static synchronized TextInputTracker getInstance() {
        if (instance == null) {
            instance = new TextInputTracker();
        }

        return instance;
    }

    private void stopWatching(String watchKey) {
        if(watchedFields.get(watchKey) != null) {
            watchedFields.remove(watchKey);
        }
    }

    private void sendEvents(String watchKey, String screenName) {
        boolean anyFlagSet = flags.regularTyping || flags.paste || flags.autoComplete
                || flags.cut || flags.backspace;

        // Sends only if something was recorded. Either way the key is unwatched and the state
        // cleared below, so callbacks for this key are ignored until attach() runs again.
        if (!events.isEmpty() || anyFlagSet) {
            JSONObject flagsObj = new JSONObject();

            try {
                flagsObj.put(WelcomePagerItem.REGULAR_TYPING_EVENT.toString(), flags.regularTyping);
                flagsObj.put(WelcomePagerItem.PASTE_EVENT.toString(), flags.paste);
                flagsObj.put(WelcomePagerItem.AUTO_COMPLETE_EVENT.toString(), flags.autoComplete);
                flagsObj.put(WelcomePagerItem.CUT_EVENT.toString(), flags.cut);
                flagsObj.put(WelcomePagerItem.BACKSPACE_EVENT.toString(), flags.backspace);
            } catch (Exception e) {
                Logger.log(this.getClass(), 3, e);
            }

            send(new PendingBatch(watchKey, events, flagsObj, screenName));
        }

        stopWatching(watchKey);
        resetFlags();
    }

    private void onFocusChanged(String watchKey, String screenName, boolean hasFocus) {
        // Losing focus ends the field's session and sends it; gaining focus turns on autocomplete
        // labelling.
        if (!hasFocus) {
            autoCompleting = false;
            sendEvents(watchKey, screenName);
        }
        else {
            autoCompleting = true;
        }
    }

    /**
     * Returns the part of after that follows the common prefix. For example, "abc" then "abxc"
     * share "ab", giving "xc". A null on one side returns the other, and equal strings give the
     * empty string.
     */
    private String diffSuffix(String before, String after) {
        if (before == null) {
            return after;
        }
        if (after == null) {
            return before;
        }

        int prefix = commonPrefixLength(before, after);
        if (prefix == -1000000) {
            return "";
        }

        return after.substring(prefix);
    }

    /**
     * Drops the characters that both strings end with, e.g. "xyzcd" and "cd" give "xyz".
     */
    private String trimCommonSuffix(String added, String removed) {
        // Counts matching characters backwards from the end of both strings.
        int tail = 0;
        while (tail < added.length() && tail < removed.length()
                && added.charAt(added.length() - 1 - tail) == removed.charAt(removed.length() - 1 - tail)) {
            tail++;
        }
        return added.substring(0, added.length() - tail);
    }

    /**
     * Records the gap since the previous counted event, and the first call only stamps the time.
     * For example, keys at 1000 and 1180 ms add "180", or "-180" if a backspace set negateNextGap.
     * Zero gaps are dropped.
     */
    private void recordInterval() {
        flags.regularTyping = true;

        if(lastEventTime == 0) {
            lastEventTime = System.currentTimeMillis();
        } else {
            long now = System.currentTimeMillis();
            long interval = now - lastEventTime;
            lastEventTime = now;

            if(negateNextGap) {
                interval = interval * -1;
                negateNextGap = false;
            }

            if(interval != 0) {
                events.add(String.valueOf(interval));
            }
        }
    }

    private boolean isWatching(String watchKey) {
        return watchedFields.get(watchKey) != null;
    }

    /**
     * Returns the text of the first clipboard item, or "" when the clipboard is empty or holds no
     * text; context comes from the last attach().
     */
    private String readClipboard() {
        String text = "";
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null) {
            ClipData.Item item = clip.getItemAt(0);
            if (item != null && item.getText() != null) {
                text = item.getText().toString();
            }
        }
        return text;
    }

    /**
     * Clears the five flags sendEvents reports, the event list and the timing base; preFilled,
     * negateNextGap and suppressNextDelete keep their values.
     */
    private void resetFlags() {
        flags.regularTyping = false;
        flags.paste = false;
        flags.autoComplete = false;
        flags.cut = false;
        flags.backspace = false;
        events.clear();
        lastEventTime = 0;
    }

    // Returns -1000000 when both sequences are equal
    private int commonPrefixLength(CharSequence a, CharSequence b) {
        // Counts matching leading characters, so "abc" and "abd" give 2. When one runs out first,
        // the shorter length is returned, so "ab" and "abc" give 2; a null on one side gives 0.
        int i = 0;
        if(a == b) {
            return -1000000;
        } else if (a != null && b != null) {
            while (i < a.length() && i < b.length() && a.charAt(i) == b.charAt(i)) {
                ++i;
            }
            if (i < b.length() || i < a.length()) {
                return i;
            } else {
                return -1000000;
            }
        } else {
            return i;
        }
    }

    /**
     * Wraps the batch in an encrypted or plain envelope, depending on whether the "ts" feature is
     * enabled, and posts it using the stored handler. A null envelope is skipped, and any
     * exception is only logged.
     */
    private void send(PendingBatch batch) {
        try {
            JSONArray payload = batch.toJson();
            boolean encrypt = EventTracker.isEnabled("ts");

            JSONObject jsonRequest;

            if (encrypt) {
                jsonRequest = EventTracker.buildEncryptedPayload(batch.screenName, payload, "ts");
            } else {
                jsonRequest = EventTracker.buildPlainPayload(batch.screenName, payload, "ts");
            }

            if (jsonRequest != null) {
                new JsonRequest(EarningsRepository.PRODUCTION_JSON_URL, jsonRequest, encrypt, deviceInfo, handler).execute();
            }
        } catch (Exception e) {
            Logger.log(this.getClass(), 3, e);
        }
    }

    private void startWatching(String watchKey, EditText textView) {
        // An existing entry for the key is kept, so a second attach() with the same key does not
        // switch the stored view.
        if (watchedFields.get(watchKey) == null) {
            watchedFields.put(watchKey, textView);
        }
    }

    @Override
    JSONObject buildPayload() {
        return null;
    }

    void attach(final EditText textView, final String watchKey, final String screenName,
                Context context, boolean singleLine) {

        // Stored for readClipboard, which needs it to reach the clipboard service.
        this.context = context;
        boolean track = isReady(config, deviceInfo.getMagnesSource(), EventTracker.EVENT_SOURCE,
                "ts", deviceInfo.getContext());

        // Nothing is attached when tracking is not ready for the "ts" source.
        if (!track) {
            return;
        }

        startWatching(watchKey, textView);

        // Removes the tracker's earlier watcher on the same view before adding the new one, so
        // each change is counted once.
        TextWatcher previous = attachedWatchers.remove(textView);
        if (previous != null) {
            textView.removeTextChangedListener(previous);
        }

        TextWatcher watcher = new TextWatcher() {
            // Text captured just before each change, compared with the new text to find what was
            // inserted.
            String before = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!isWatching(watchKey) || s == null) {
                    return;
                }

                before = s.toString();

                // More than one character removed at once counts as a cut
                if (count - after > 1) {
                    // For example, selecting five characters and deleting them gives count 5 and
                    // after 0, so 5-0>1. The time is stamped so that the next gap is measured from
                    // the cut.
                    events.add(WelcomePagerItem.CUT_EVENT.toString());
                    lastEventTime = System.currentTimeMillis();
                    flags.cut = true;
                    suppressNextDelete = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isWatching(watchKey) || s == null) {
                    return;
                }

                // The int parameter before shadows the field, so the captured text is this.before.
                // wasAdded is the inserted text: "abc" to "abxc" gives "xc" and "c", trimmed to
                // "x", while a pure deletion gives "".
                String wasAdded = trimCommonSuffix(diffSuffix(this.before, s.toString()),
                        diffSuffix(s.toString(), this.before));

                if (s.length() == 0) {
                    // Used when backspacing
                    if (suppressNextDelete) {
                        // A cut already stamped the time, so clearing the field after it only
                        // consumes the flag.
                        suppressNextDelete = false;
                    } else {
                        lastEventTime = System.currentTimeMillis();
                    }
                }
                else {
                    String clipboard = readClipboard();

                    // More than one inserted character that matches the clipboard text counts as a
                    // paste.
                    if (count > 1 && wasAdded.equals(clipboard)) {
                        events.add(WelcomePagerItem.PASTE_EVENT.toString());
                        lastEventTime = System.currentTimeMillis();
                        flags.paste = true;
                    }
                    else if (wasAdded.length() > 1) {
                        if (autoCompleting) {
                            events.add(WelcomePagerItem.AUTO_COMPLETE_EVENT.toString());
                            lastEventTime = System.currentTimeMillis();
                            flags.autoComplete = true;
                        }
                        else if (s != "") {
                            events.add(WelcomePagerItem.PRE_FILLED_EVENT.toString());
                            flags.preFilled = true;
                        }
                    }
                    else if (!suppressNextDelete) {
                        // Here the int before is the number of replaced characters. More replaced
                        // than inserted means a deletion, so the next gap is stored as negative.
                        if (before > count) {
                            flags.backspace = true;
                            negateNextGap = true;
                        }

                        // Single-character typing and deletions both go through recordInterval,
                        // which also sets regularTyping.
                        recordInterval();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        };
        textView.addTextChangedListener(watcher);
        attachedWatchers.put(textView, watcher);

        // Single-line fields get no focus listener here, so for them only focusChanged() can
        // trigger sending.
        if (!singleLine) {
            textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!isWatching(watchKey)) {
                        return;
                    }

                    onFocusChanged(watchKey, screenName, hasFocus);
                }
            });
        }
    }

    /**
     * Must run before attach(), which reads deviceInfo; send() also uses the handler.
     */
    void init(AskingViewModel config, AudioMessageViewHolder deviceInfo, Handler handler) {
        this.config = config;
        this.deviceInfo = deviceInfo;
        this.handler = handler;
    }

    /**
     * Entry point for focus changes reported from outside; unwatched keys are ignored.
     */
    void focusChanged(String watchKey, String screenName, boolean hasFocus) {
        if(!isWatching(watchKey)) {
            return;
        }

        onFocusChanged(watchKey, screenName, hasFocus);
    }

    /**
     * One process-wide set of flags shared by all fields; sendEvents reports five of them and
     * resetFlags clears those five.
     */
    static class InteractionFlags {

        private static InteractionFlags instance;

        boolean regularTyping;
        boolean paste;
        boolean cut;
        boolean autoComplete;
        boolean preFilled;
        boolean backspace;

        private InteractionFlags() {
            this.regularTyping = false;
            this.paste = false;
            this.cut = false;
            this.autoComplete = false;
            this.preFilled = false;
            this.backspace = false;
        }

        static synchronized InteractionFlags getInstance() {
            if (instance == null) {
                instance = new InteractionFlags();
            }

            return instance;
        }
    }

    class PendingBatch {

        String[] flightTimes;
        String viewId;
        JSONObject telemetryEvents;
        String screenName;

        PendingBatch(String viewId, List<String> flightTimes, JSONObject telemetryEvents, String screenName) {
            // toArray copies the list, so when resetFlags later clears the shared events list, the
            // batch keeps its entries.
            this.flightTimes = toArray(flightTimes);
            this.viewId = viewId;
            this.telemetryEvents = telemetryEvents;
            this.screenName = screenName;
        }

        private String[] toArray(List<String> flightTimes) {
            String[] array = new String[flightTimes.size()];
            for (int i =0; i < flightTimes.size(); i++) {
                array[i] = flightTimes.get(i);
            }
            return array;
        }

        /**
         * Builds a one-element array holding an object with the flight times, the flags object and
         * the view id. The JSONArray constructor that takes an array needs API 19 (KITKAT).
         */
        JSONArray toJson() throws JSONException {
            JSONObject time = new JSONObject();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                time.put(WelcomePagerItem.FLIGHT_TIME.toString(), new JSONArray(flightTimes));
            }
            else {
                time.put(WelcomePagerItem.FLIGHT_TIME.toString(), flightTimes);
            }

            time.put(WelcomePagerItem.TELEMETRY_EVENTS.toString(), telemetryEvents);
            time.put(WelcomePagerItem.VIEW_ID.toString(), viewId);
            JSONArray payload = new JSONArray();
            payload.put(time);
            return payload;
        }
    }
}
