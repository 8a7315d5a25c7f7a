package unnamed;

/**
 * A correction for the slot tracker's next frame: the frames of selection labelled with prototype
 * take the corrected vector.
 */
public final class RefreshRequest {
    public final FrameSelection selection;
    public final Prototype prototype;
    public final float[] corrected;

    public RefreshRequest(FrameSelection selection, Prototype prototype, float[] corrected) {
        this.selection = selection;
        this.prototype = prototype;
        this.corrected = corrected;
    }
}
