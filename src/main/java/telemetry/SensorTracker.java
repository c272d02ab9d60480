/*
 * Records samples from one device sensor (accelerometer, gyroscope or magnetometer) into JSON.
 * start() creates fresh buffers. run() registers this object as a listener when a handler is
 * present, and registration stores a description of the sensor tagged with a type code. Each
 * sensor callback may append one throttled sample, and collect() unregisters the listener and
 * returns the description with the samples attached. start() must come before listening or
 * collect(), since the callback and collect() use the buffers it creates.
 */
package telemetry;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import co.gallara.apimodule.debugger.Logger;
import sensors.SensorCollector;

class SensorTracker extends SensorCollector implements SensorEventListener {
    private long lastSampleTime = 0;
    private JSONObject sensorData;
    private JSONArray readings;
    private JSONArray sensorBatches;
    private SensorManager sensorManager;
    private Sensor sensor;
    private Handler handler;
    private int sensorType;

    /**
     * The default sensor is null when the device lacks one of this type; registration is then
     * skipped and collect() returns an empty object.
     */
    SensorTracker(Context context, Handler handler, int sensorType) {
        this.handler = handler;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorType = sensorType;
        this.sensor = this.sensorManager.getDefaultSensor(sensorType);
    }

    private void startSensor(SensorManager sensorManager) {
        registerListener(sensorManager);
    }

    private void registerListener(SensorManager sensorManager) {
        try
        {
            if (sensor != null) {
                // The third argument is the sampling period in microseconds (50000, about 20 per
                // second), and callbacks arrive on the supplied handler's thread.
                sensorManager.registerListener(this, sensor, 50000, handler);
                sensorData = SpeedOption.merge(sensorData, SpeedOption.describe(sensor));

                // add sensor type to identify a reading later
                if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                    sensorData.put(ApiException.SENSOR_TYPE.toString(), DiffUtilCallback.AC.toString());
                }
                if (sensorType == Sensor.TYPE_GYROSCOPE) {
                    sensorData.put(ApiException.SENSOR_TYPE.toString(), DiffUtilCallback.GY.toString());
                }
                if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                    sensorData.put(ApiException.SENSOR_TYPE.toString(), DiffUtilCallback.MG.toString());
                }
            }
        } catch (JSONException e) {
            Logger.log(this.getClass(), 3, e);
        }
    }

    private void unregisterListener(SensorManager sensorManager) {
        sensorManager.unregisterListener(this);
    }

    private void attachPayload() {
        try {
            sensorData.put(ApiException.SENSOR_PAYLOAD.toString(), readings);
            sensorBatches.put(sensorData);
        } catch (JSONException e) {
            Logger.log(this.getClass(), 3, e);
        }
    }

    @Override
    public void start() {
        sensorData = new JSONObject();
        readings = new JSONArray();
        sensorBatches = new JSONArray();
        initialize();
    }

    public JSONObject collect() {
        if (sensor == null) {
            return new JSONObject();
        } else {
            // Updates stop before attaching, so no samples are added to readings after it is
            // placed in the result.
            unregisterListener(sensorManager);
            attachPayload();
            return sensorData;
        }
    }

    @Override
    public void startListening() {
        startSensor(sensorManager);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentSample = System.currentTimeMillis();
        // A sample is kept only if more than 25 ms passed since the last kept one and fewer than
        // 150 are stored. For example, after a kept event at 100 ms, one at 120 is dropped (20)
        // and one at 130 is kept (30). The first event is always kept because lastSampleTime
        // starts at 0.
        if (currentSample - lastSampleTime > 25 && readings.length() < 150) {
            JSONArray sample = new JSONArray();
            // Each sample is x, y and z as strings followed by the timestamp in ms.
            sample.put(String.valueOf((double) event.values[0]));
            sample.put(String.valueOf((double) event.values[1]));
            sample.put(String.valueOf((double) event.values[2]));
            sample.put(currentSample);

            readings.put(sample);

            lastSampleTime = currentSample;
        }
    }

    @Override
    public void run() {
        // Without a handler nothing registers, so no samples are collected.
        if (handler == null) {
            return;
        }

        startListening();
    }
}
