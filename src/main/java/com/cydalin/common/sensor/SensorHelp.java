/*
 * Registers one listener for the linear-acceleration and accelerometer sensors and hands each
 * event to a single callback, along with a wall-clock time in milliseconds. start looks up the
 * sensor service once and registers only while not already started. stop unregisters the shared
 * listener and clears the flag, so start can register again later. Events that arrive while no
 * callback is set are dropped.
 */
package com.cydalin.common.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

public class SensorHelp {
    private static final String TAG = "drive_sensor_";

    private SensorManager sensorManager;
    private Callback mCallback;
    boolean isStart = false;

    /**
     * A second start while already running is ignored, including its listener argument, so the
     * first callback stays in place.
     */
    public void start(Context context, Callback listener) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (!isStart) {
            mCallback = listener;
            registerListener(Sensor.TYPE_LINEAR_ACCELERATION);
            registerListener(Sensor.TYPE_ACCELEROMETER);
            isStart = true;
        }
    }

    private void registerListener(int type) {
        Sensor defaultSensor = sensorManager.getDefaultSensor(type);
        // The same listener object serves both sensor types, which lets one unregister call in
        // stop remove both.
        sensorManager.registerListener(sensorListener, defaultSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop(Context context) {
        if (isStart) {
            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorListener);
            }
            isStart = false;
        }
    }


    public boolean isStart() {
        return isStart;
    }

    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (mCallback != null) {
                // Reading both clocks together gives the offset between boot time and wall time.
                // Example: wall 1,000,000 ms, boot 5,000 ms, event 4,980,000,000 ns (4,980 ms)
                // gives 999,980 ms.
                long elapsedRealTime = SystemClock.elapsedRealtime();
                long currentTimeMillis = System.currentTimeMillis();
                // 将传感器事件的开机时间戳换算为墙上时间（毫秒）
                long timeMillis = currentTimeMillis +
                        (event.timestamp / 1000000 - elapsedRealTime);
                mCallback.onSensorChanged(event, timeMillis);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public interface Callback {
        public void onSensorChanged(SensorEvent sensorEvent, long time);
    }
}
