package unnamed;

import android.hardware.camera2.CaptureFailure;

public final class FailureResult extends Outcome implements az1 {
    public final CaptureFailure failure;
    public final int reason;
    public final boolean imageCaptured;
    public final Throwable cause;

    public FailureResult(bz1 source, CaptureFailure failure) {
        // Calling getClass() throws NullPointerException here when source is null; source is not
        // stored.
        source.getClass();
        this.failure = failure;
        failure.getFrameNumber();
        this.reason = failure.getReason();
        this.imageCaptured = failure.wasImageCaptured();
        this.cause = null;
    }

    public FailureResult(Throwable cause) {
        this.failure = null;
        this.reason = 0;
        this.imageCaptured = false;
        this.cause = cause;
    }

    @Override
    public final boolean D() {
        return this.imageCaptured;
    }

    @Override
    public final int H() {
        return this.reason;
    }

    @Override
    public final Object n(xw typeKey) {
        // Only a key equal to cy1.a(CaptureFailure.class) yields the failure; every other key
        // yields null.
        if (typeKey.equals(cy1.a(CaptureFailure.class))) {
            return this.failure;
        }
        return null;
    }

    /**
     * Includes only the cause's message, which can be null.
     */
    public final String toString() {
        return "FAILURE (" + this.cause.getMessage() + ")";
    }
}
