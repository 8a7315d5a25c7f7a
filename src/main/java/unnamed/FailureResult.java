package unnamed;

import android.hardware.camera2.CaptureFailure;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class FailureResult extends Outcome implements RequestFailure, AuthResult {
    public final CaptureFailure failure;
    public final int reason;
    public final boolean imageCaptured;
    public final Throwable cause;
    public final String code;
    public final String message;

    public FailureResult(RequestMetadata source, CaptureFailure failure) {
        // Calling getClass() throws NullPointerException here when source is null; source is not
        // stored.
        source.getClass();
        this.failure = failure;
        failure.getFrameNumber();
        this.reason = failure.getReason();
        this.imageCaptured = failure.wasImageCaptured();
        this.cause = null;
        this.code = null;
        this.message = null;
    }

    public FailureResult(Throwable cause) {
        this.failure = null;
        this.reason = 0;
        this.imageCaptured = false;
        this.cause = cause;
        this.code = null;
        this.message = null;
    }

    /** A failed one-tap login: the SDK's result code and the message for the page. */
    public FailureResult(String code, String message) {
        this.failure = null;
        this.reason = 0;
        this.imageCaptured = false;
        this.cause = null;
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean wasImageCaptured() {
        return this.imageCaptured;
    }

    @Override
    public final int getReason() {
        return this.reason;
    }

    @Override
    public final Object unwrapAs(KClass typeKey) {
        // Only a key equal to the Kotlin class of CaptureFailure yields the failure; every other
        // key yields null.
        if (typeKey.equals(Reflection.getOrCreateKotlinClass(CaptureFailure.class))) {
            return this.failure;
        }
        return null;
    }

    /**
     * Includes only the cause's message, which can be null. A login failure shows its code and
     * message, and a capture failure its reason.
     */
    public final String toString() {
        if (this.cause == null) {
            return this.code != null ? "FailureResult(code=" + this.code + ", message=" + this.message + ")" : "FailureResult(reason=" + this.reason + ")";
        }
        return "FAILURE (" + this.cause.getMessage() + ")";
    }
}
