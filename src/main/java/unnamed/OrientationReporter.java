package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

/**
 * Follows which compass direction the camera looks along, from the rotation vector sensor (north
 * is magnetic north) or, without one, the game rotation vector (an arbitrary but stable
 * reference). The camera's optical axis is the device's -z axis for the back camera and +z for the
 * front one. onAzimuth keeps the latest azimuth and reports the smoothed one to the server (POST
 * /infer/orientation, relayed to the court's board, which decides the left/right flip from it): at
 * once when the lens flips, else at most once a second when it moved by 2 degrees or more, and at
 * least every 10 s.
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
    /** Reports the server took, and the wall-clock time of the last one sent (0: none yet). */
    public volatile int reportCount;
    public volatile long lastReportMs;
    private double reportedAxis = Double.NaN;
    private boolean reportedFront;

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
        double axis = azimuthFilter.degrees;
        long since = ms - lastReportMs;
        boolean moved = Double.isNaN(reportedAxis)
                || Math.abs(((axis - reportedAxis) % 360.0d + 540.0d) % 360.0d - 180.0d) >= 2.0d;
        if (!Double.isNaN(axis) && (reportedFront != frontFacing || since >= 10_000L || (moved && since >= 1000L))) {
            reportedAxis = axis;
            reportedFront = frontFacing;
            lastReportMs = ms;
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("court", courtId);
            report.put("clientId", clientId);
            report.put("source", "app");
            report.put("axis", axis);
            report.put("absolute", magneticNorth);
            report.put("front", frontFacing);
            report.put("ts", ms);
            DeviceReports.post(api, scope, "/infer/orientation", report, () -> reportCount++);
        }
    }
}
