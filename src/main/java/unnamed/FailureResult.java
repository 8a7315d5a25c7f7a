package unnamed;

import android.hardware.camera2.CaptureFailure;

public final class FailureResult implements az1 {
    public final CaptureFailure failure;
    public final int reason;
    public final boolean imageCaptured;

    public FailureResult(bz1 source, CaptureFailure failure) {
        // Calling getClass() throws NullPointerException here when source is null; source is not
        // stored.
        source.getClass();
        this.failure = failure;
        failure.getFrameNumber();
        this.reason = failure.getReason();
        this.imageCaptured = failure.wasImageCaptured();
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
}
