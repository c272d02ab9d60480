/*
 * Collects touch gestures per view and uploads them as batches. onTouch() turns DOWN, MOVE and UP
 * events into rounded JSON points; a DOWN opens a batch with a start time, and an UP adds an end
 * time and closes it into the batch list. A change of view id flushes the previous view's batches
 * and starts fresh. An event cap, a batch cap, or a timeout started at the first DOWN ends the
 * session early and uploads once. onTouch() and the timer task lock the same instance, and init()
 * must supply the config first or touches are ignored.
 */
package telemetry;

import android.os.Handler;
import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import co.gallara.apimodule.debugger.Logger;
import network.JsonRequest;

class TouchTracker extends EventTracker {

    private static TouchTracker instance;
    /**
     * The batch being built; it gets start and end times and, when closed, a copy of the touch
     * events.
     */
    private JSONObject batch = new JSONObject();
    private JSONArray touchEvents = new JSONArray();
    private JSONArray batches = new JSONArray();
    /**
     * True once the current session has been flushed, so finish() uploads at most once per
     * session.
     */
    private boolean finished = false;
    /**
     * Counts DOWN events in the current view session; only the first one schedules a timeout.
     */
    private int pointerDownCount = 0;
    private boolean timedOut = false;
    private AskingViewModel config;
    private AudioMessageViewHolder deviceInfo;
    private Handler handler;
    /**
     * False after a cap or timeout; further touches on the same view are ignored until the view
     * changes.
     */
    private boolean active = true;
    private int eventCount = 0;
    /**
     * View id of the current session; it also labels the uploaded batches.
     */
    private String lastViewId = "";
    private Timer timer = new Timer();
    /**
     * The live timeout; the task compares itself with this field, so a replaced or cancelled task
     * does nothing.
     */
    private TimerTask timeoutTask;

    private void flushBatches() {
        // The batch list is snapshotted and cleared before sending under "td", encrypted or plain
        // according to config. An empty list sends nothing but still marks the session finished.
        finished = true;

        if(batches == null || batches.length() == 0) {
            return;
        }

        try {
            if (batches.length() > 0) {
                JSONArray payload = copyArray(batches);
                batches = new JSONArray();
                boolean encrypt = EventTracker.isEnabled(config, "td");
                JSONObject jsonRequest;

                if (encrypt) {
                    jsonRequest = EventTracker.buildEncryptedPayload(lastViewId, payload, "td");
                } else {
                    jsonRequest = EventTracker.buildPlainPayload(lastViewId, payload, "td");
                }

                if (jsonRequest != null) {
                    new JsonRequest(EarningsRepository.PRODUCTION_JSON_URL, jsonRequest, encrypt, deviceInfo, handler).execute();
                }
            }
        } catch (Exception e) {
            Logger.log(this.getClass(), 3, e);
        }
    }

    private void finish() {
        active = false;

        if(!finished) {
            flushBatches();
        }
    }

    /**
     * Used on timeout: stamps an end time if the open batch has none (optString gives "" for a
     * missing key), then closes it so an unfinished gesture is kept.
     */
    private void setEndTime() {
        try {
            String value = batch.optString(TouchField.END_TIME.toString());
            if (value == null || value.isEmpty()) {
                batch.put(TouchField.END_TIME.toString(), String.valueOf(System.currentTimeMillis()));
            }
            closeBatch();
        } catch (JSONException e) {
            Logger.log(this.getClass(), 3, e);
        }
    }

    private void reset() {
        if(timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }

        timedOut = false;
        eventCount = 0;
        pointerDownCount = 0;
        active = true;

        // Leftover batches are sent before the lists are replaced. startView calls this before
        // updating lastViewId, so they carry the previous view's id.
        if(!finished) {
            flushBatches();
        }

        touchEvents = new JSONArray();
        batches = new JSONArray();
        finished = false;
    }

    /**
     * Scales by MAXIMUM_PRECISION, rounds, and scales back; with a precision of 100, 0.4567 would
     * become 0.46.
     */
    private String formatRounded(float value) {
        double rounded = Math.round(value * TouchField.MAXIMUM_PRECISION.asDouble());
        return String.valueOf(rounded/TouchField.MAXIMUM_PRECISION.asDouble());
    }

    /**
     * Shallow copy: the same objects go into a new array, so reassigning the source afterwards
     * does not empty the copy.
     */
    private JSONArray copyArray(JSONArray source) throws JSONException {
        JSONArray copy = new JSONArray();
        for(int i = 0; i < source.length(); i++) {
            copy.put(source.getJSONObject(i));
        }
        return copy;
    }

    private void addEvent(TouchPoint touchPoint) {
        try {
            if (touchPoint.startTime != TouchField.UNINITIALIZED_TIME.asLong()) {
                batch.put(TouchField.START_TIME.toString(), String.valueOf(touchPoint.startTime));
            }
            if (touchPoint.endTime != TouchField.UNINITIALIZED_TIME.asLong()) {
                batch.put(TouchField.END_TIME.toString(), String.valueOf(touchPoint.endTime));
            } else if (eventCount >= (TouchField.MAXIMUM_EVENT_COUNT.asInt() - 1)) {
                touchPoint.endTime = System.currentTimeMillis();
                batch.put(TouchField.END_TIME.toString(), String.valueOf(touchPoint.endTime));
            }

            touchEvents.put(toJson(touchPoint));
            eventCount++;

            if (touchPoint.endTime != TouchField.UNINITIALIZED_TIME.asLong())  {
                closeBatch();
            }

            if (eventCount >= TouchField.MAXIMUM_EVENT_COUNT.asInt()) {
                finish();
            }
        } catch (JSONException e) {
            Logger.log(this.getClass(), 3, e);
        }
    }

    static synchronized TouchTracker getInstance() {
        if (instance == null) {
            instance = new TouchTracker();
        }

        return instance;
    }

    private JSONObject toJson(TouchPoint touchPoint) {
        if (touchPoint != null) {
            try {
                JSONObject data = new JSONObject();

                // Zero pressure or size is left out, coordinates are rounded to whole pixels, and
                // the pointer count is written only for multi-touch.
                if (touchPoint.pressure != 0) {
                    data.put(TouchField.FORCE.toString(), formatRounded(touchPoint.pressure));
                }
                if (touchPoint.size != 0) {
                    data.put(TouchField.RADIUS.toString(), formatRounded(touchPoint.size));
                }
                data.put(TouchField.TOUCH_LOCATION_X.toString(), String.valueOf(Math.round(touchPoint.rawX)));
                data.put(TouchField.TOUCH_LOCATION_Y.toString(), String.valueOf(Math.round(touchPoint.rawY)));
                if (touchPoint.pointerCount > 1) {
                    data.put(TouchField.TOUCH_COUNT.toString(), String.valueOf(touchPoint.pointerCount));
                }
                return data;
            } catch (JSONException e) {
                Logger.log(this.getClass(), 3, e);
            }
        }
        return null;
    }

    private void startView(String viewId) {
        reset();
        lastViewId = viewId;
    }

    private void closeBatch() throws JSONException {
        // Once the batch cap is reached, no more batches are stored and the session ends.
        if (batches.length() < TouchField.MAXIMUM_TOUCH_COUNT.asInt()) {
            if(touchEvents != null && touchEvents.length() > 0) {
                batch.put(TouchField.TOUCH_EVENT.toString(), copyArray(touchEvents));
                batches.put(batch);
            }
            touchEvents = new JSONArray();
            batch = new JSONObject();
        } else {
            // Batch limit reached, stop listening to events.
            finish();
        }
    }

    private void scheduleTimeout() {
        TimerTask timeout = new TimerTask() {

            @Override
            public void run() {
                // java.util.Timer runs this on its own thread, so it takes the same lock as
                // onTouch.
                synchronized (TouchTracker.this) {
                    // A task that was replaced by a newer one or cancelled in reset() exits here.
                    if (timeoutTask != this) {
                        return;
                    }
                    timedOut = true;
                    setEndTime();
                    finish();
                }
            }
        };

        timeoutTask = timeout;
        timer.schedule(timeout, TouchField.MAXIMUM_TIME_ALLOWED.asLong());
    }

    @Override
    JSONObject buildPayload() {
        return null;
    }

    synchronized void onTouch(MotionEvent event, String viewId) {
        // Ignores touches that have no view id or event, or that arrive before init() supplied a
        // config.
        if (viewId == null || viewId.isEmpty() || event == null
                || config == null) {
            return;
        }

        boolean track = isReady(config, deviceInfo.getMagnesSource(), EventTracker.EVENT_SOURCE,
                "td", deviceInfo.getContext());

        if (!track) {
            return;
        }

        if (!lastViewId.equals(viewId)) {
            startView(viewId);
        }

        if (!active) {
            return;
        }

        long startTime = TouchField.UNINITIALIZED_TIME.asLong();
        long endTime = TouchField.UNINITIALIZED_TIME.asLong();
        int action = event.getActionMasked();

        switch (action) {
            // UP stamps the end time and falls through to MOVE's break on purpose, so both record
            // a point; other actions return without recording.
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                pointerDownCount++;
                if(pointerDownCount == 1) {
                    scheduleTimeout();
                }
                break;
            default:
                return;
        }

        TouchPoint touchPoint = new TouchPoint(event, startTime, endTime);
        addEvent(touchPoint);
    }

    void init(AskingViewModel config, AudioMessageViewHolder deviceInfo, Handler handler) {
        this.config = config;
        this.deviceInfo = deviceInfo;
        this.handler = handler;
    }

    /**
     * Copies the needed values from the event at capture time; UNINITIALIZED_TIME marks a start or
     * end time that is absent.
     */
    class TouchPoint {

        float pressure;
        float size;
        float rawX;
        float rawY;
        int pointerCount;
        long startTime;
        long endTime;

        TouchPoint(MotionEvent event, long startTime, long endTime) {
            this.pressure = event.getPressure();
            this.size = event.getSize();
            this.rawX = event.getRawX();
            this.rawY = event.getRawY();
            this.pointerCount = event.getPointerCount();
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
