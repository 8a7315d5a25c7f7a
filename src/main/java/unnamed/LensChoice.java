package unnamed;

/**
 * The outcome of the wide-camera probe: the wide-angle back camera's id, or null when there is
 * none.
 */
public final class LensChoice {
    public final String wideCameraId;

    /** The first and last arguments are the caller's fixed 0 and false; nothing reads them. */
    public LensChoice(int unused, String wideCameraId, boolean unusedFlag) {
        this.wideCameraId = wideCameraId;
    }
}
