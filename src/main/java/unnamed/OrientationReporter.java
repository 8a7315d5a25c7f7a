package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import kotlinx.coroutines.CoroutineScope;

/**
 * Follows which compass direction the camera looks along, from the rotation vector sensor (north
 * is magnetic north) or, without one, the game rotation vector (an arbitrary but stable
 * reference). The camera's optical axis is the device's -z axis for the back camera and +z for the
 * front one. Reporting the azimuth to the server is a later issue: onAzimuth keeps the latest one.
 */
public final class OrientationReporter implements SensorEventListener {
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final String courtId;
    public final String clientId;
    public final InferenceClient api;
    public final CoroutineScope scope;
    public final boolean magneticNorth;
    public volatile boolean frontFacing;
    public final float[] rotationMatrix = new float[9];
    public final AzimuthFilter azimuthFilter = new AzimuthFilter();
    public volatile double azimuth = Double.NaN;
    public volatile long azimuthMs;

    public OrientationReporter(Context context, String courtId, String clientId, InferenceClient api,
            CoroutineScope scope) {
        this.courtId = courtId;
        this.clientId = clientId;
        this.api = api;
        this.scope = scope;
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorManager = manager;
        Sensor rotation = manager != null ? manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) : null;
        this.magneticNorth = rotation != null;
        if (rotation == null && manager != null) {
            rotation = manager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        }
        this.sensor = rotation;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] matrix = rotationMatrix;
        SensorManager.getRotationMatrixFromVector(matrix, event.values);
        // Front facing keeps the signs of matrix elements 2 and 5 (the device z axis in world x
        // and y), and back facing negates them.
        float sign = frontFacing ? 1.0f : -1.0f;
        float axisX = matrix[2] * sign;
        float axisY = matrix[5] * sign;
        // Below 0.05 the horizontal projection is too short for a stable angle (the camera looks
        // nearly straight up or down), so no azimuth is emitted.
        if (!(Math.hypot(axisX, axisY) < 0.05d)) {
            double degrees = ((Math.toDegrees(Math.atan2(axisX, axisY)) % 360.0d) + 360.0d) % 360.0d;
            long now = System.currentTimeMillis();
            azimuthFilter.add(degrees, now);
            onAzimuth(degrees, now);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onAzimuth(double degrees, long ms) {
        this.azimuth = degrees;
        this.azimuthMs = ms;
    }
}
