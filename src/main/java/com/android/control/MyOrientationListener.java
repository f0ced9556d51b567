/*
 * Turns accelerometer and magnetometer readings into a compass heading and passes it to the
 * registered callback. start registers this object for both sensors, and stop removes it again.
 * Each sensor event stores the newest vector of its type. Once both types have reported, the two
 * vectors give a rotation matrix, then the azimuth. The azimuth is reported only when it moved at
 * least one degree from the last reported value.
 */
package com.android.control;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the compass heading of the phone (degrees from north, 0 to 360) while started, for the
 * direction arrow of the user's position on the map. Changes under one degree are not reported.
 */
public class MyOrientationListener implements SensorEventListener {

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }

    private final SensorManager sensorManager;
    private OnOrientationListener onOrientationListener;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Until both flags are set, the other array still holds zeros, so no heading is computed.
     */
    private boolean hasGravity, hasGeomagnetic;
    /**
     * NaN marks that nothing has been reported yet, so the first heading always passes the check
     * below.
     */
    private float lastX = Float.NaN;

    public MyOrientationListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.onOrientationListener = listener;
    }

    /**
     * Starts listening to the accelerometer and the magnetic field sensor, if the phone has them.
     */
    public void start() {
        if (sensorManager == null) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (magnetic != null) {
            sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            // One call removes both sensor registrations, since both use this listener.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        if (!hasGravity || !hasGeomagnetic) {
            return;
        }
        float[] r = new float[9];
        // When no rotation can be derived from the readings, the event is dropped.
        if (!SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(r, orientation);
        // orientation[0] is the azimuth in radians from -π to π. For example, -1.5708 gives -90°,
        // which becomes 270 below.
        float x = (float) Math.toDegrees(orientation[0]);
        if (x < 0) {
            x += 360;
        }
        // With lastX at 270.0, a heading of 270.6 is skipped. A heading of 271.2 is reported and
        // becomes the new lastX.
        if (Float.isNaN(lastX) || Math.abs(x - lastX) >= 1.0f) {
            lastX = x;
            if (onOrientationListener != null) {
                onOrientationListener.onOrientationChanged(x);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
