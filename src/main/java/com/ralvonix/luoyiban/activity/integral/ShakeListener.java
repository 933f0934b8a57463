/*
 * Turns accelerometer readings into shake events. start registers for readings and stop
 * unregisters. Each reading is tested against a force threshold and a one-second gap since the
 * last shake, and only then is the callback fired. The callback may be set or replaced at any
 * time; without one, shakes still reset the timer.
 */
package com.ralvonix.luoyiban.activity.integral;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 摇一摇监听：加速度超过阈值时回调 onShake，两次回调至少相隔一秒。
 */
public class ShakeListener implements SensorEventListener {

    /**
     * Acceleration in m/s², gravity included, above which a reading counts as a shake: about
     * twice the pull of gravity, which a phone at rest or carried does not reach.
     */
    private static final float SHAKE_THRESHOLD = 19f;
    /**
     * Minimum gap in milliseconds between two onShake calls.
     */
    private static final long SHAKE_INTERVAL = 1000;

    private final SensorManager sensorManager;
    private OnShakeListenerCallBack onShakeListener;
    /**
     * Starts one interval in the past so the very first shake always passes. For example,
     * elapsedRealtime 500 gives 500 − (−1000) = 1500, which is at least 1000.
     */
    private long lastShakeTime = -SHAKE_INTERVAL;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListenerCallBack listener) {
        onShakeListener = listener;
    }

    /**
     * Does nothing on a device without an accelerometer.
     */
    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Safe to call again when already stopped.
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The three axes in m/s², each including its share of gravity.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long now = SystemClock.elapsedRealtime();
        // Length of the acceleration vector. A phone at rest reads about (0, 0, 9.8), length 9.8,
        // below 19. A jerk reading (12, 10, 14) gives about 20.9, which counts if a second has
        // passed.
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && now - lastShakeTime >= SHAKE_INTERVAL) {
            // Updated before the null check, so a shake with no listener still starts a new
            // one-second gap.
            lastShakeTime = now;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListenerCallBack {
        void onShake();
    }
}
