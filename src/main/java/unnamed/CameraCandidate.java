package unnamed;

/**
 * A back camera found by the match screen's wide-camera probe: its id, the field of view across
 * the sensor's long side in degrees, the sensor area, and whether the system listed it.
 */
public final class CameraCandidate {
    public final String id;
    public final float fovDegrees;
    public final float sensorArea;
    public final boolean listed;

    public CameraCandidate(String id, float fovDegrees, float sensorArea, boolean listed) {
        this.id = id;
        this.fovDegrees = fovDegrees;
        this.sensorArea = sensorArea;
        this.listed = listed;
    }
}
