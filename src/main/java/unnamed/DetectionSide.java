package unnamed;

/**
 * Which way a detected player faces the camera: FRONT (towards it) or BACK (away from it).
 */
public enum DetectionSide {
    FRONT,
    BACK
}
