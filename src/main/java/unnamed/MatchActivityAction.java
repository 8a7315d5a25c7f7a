/*
 * Bundles the callbacks for MatchActivity into one Function0, with the action chosen by the
 * variant fixed at construction. Most variants go back, hide a dialog or overlay, toggle blackout
 * or screen lock, or return a piece of activity state. Variant 3 cycles the lens. It updates the
 * orientation reporter's facing, then either calls switchLens or tears down the current camera and
 * starts a WideCamera session.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import top.evdetor.app.MatchActivity;

public final class MatchActivityAction implements Function0 {
    public final int variant;
    public final MatchActivity activity;

    public MatchActivityAction(MatchActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The default variant returns this when there is no session.
        int noCourt = 0;
        switch (this.variant) {
            case 0:
                return this.activity.cameraView;
            case 1: {
                // Variants 1, 4 and 7 all run the same back action.
                this.activity.handleBack();
                return Unit.INSTANCE;
            }
            case 2: {
                // blackoutState must be set before this action runs, or
                // throwUninitializedPropertyAccessException is reached.
                BlackoutState blackout = this.activity.blackoutState;
                if (blackout != null) {
                    blackout.toggle();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("blackoutState");
                throw null;
            }
            case 3: {
                // Cycle to the next lens; the wide lens is only offered when a camera id for it exists.
                List lenses;
                if (this.activity.cameraIdState.getValue() != null) {
                    lenses = LensFacing.WITH_WIDE;
                } else {
                    lenses = LensFacing.WITHOUT_WIDE;
                }
                int currentIndex = lenses.indexOf(this.activity.lensState.getValue());
                // An unknown current lens (index -1) is treated as index 0, so the pick becomes
                // the second entry. The modulo wraps the last entry to the first: with three
                // lenses and the current one at index 2, (2+1)%3 gives 0.
                LensFacing lens = (LensFacing) lenses.get(((currentIndex < 0 ? 0 : currentIndex) + 1) % lenses.size());
                // If the cycle lands on the current lens, nothing else runs.
                if (lens != this.activity.lensState.getValue()) {
                    this.activity.lensState.setValue(lens);
                    MatchSession matchSession = this.activity.session;
                    if (matchSession != null) {
                        boolean isFront = lens == LensFacing.FRONT;
                        OrientationReporter reporter = matchSession.orientation;
                        // The azimuth is recomputed and logged only when the facing actually
                        // changes.
                        if (reporter.frontFacing != isFront) {
                            reporter.frontFacing = isFront;
                            Log.i("OrientationReporter", "摄像头切换：".concat(isFront ? "前置" : "后置") + "（光轴方向已随之下调）");
                            float[] matrix = reporter.rotationMatrix;
                            if (matrix.length >= 9) {
                                // Matrix elements 2 and 5 are read, with their sign flipped unless
                                // the camera is front-facing. A matrix shorter than nine entries
                                // skips this step.
                                float sign = reporter.frontFacing ? 1.0f : -1.0f;
                                float axisX = matrix[2] * sign;
                                float axisY = matrix[5] * sign;
                                // A horizontal length under 0.05 gives an unreliable angle, so no
                                // azimuth is reported then.
                                if (!(Math.hypot((double) axisX, (double) axisY) < 0.05d)) {
                                    // atan2(x, y) measures from the y axis, and the double modulo
                                    // folds the result into [0, 360). For example, -90 becomes
                                    // 270.
                                    double azimuth = (((Math.toDegrees(Math.atan2(axisX, axisY)) % 360.0d) + 360.0d) % 360.0d);
                                    long now = System.currentTimeMillis();
                                    reporter.azimuthFilter.add(azimuth, now);
                                    reporter.onAzimuth(azimuth, now);
                                }
                            }
                        }
                    }
                    // The wide lens bypasses switchLens. It releases the renderer, unbinds all use
                    // cases, clears the preview use case, hides the camera view, shows the preview
                    // image, and then starts a WideCamera on its handler.
                    if (lens == LensFacing.WIDE) {
                        String cameraId = (String) this.activity.cameraIdState.getValue();
                        if (cameraId != null) {
                            MatchActivity matchActivity = this.activity;
                            matchActivity.releaseRenderer();
                            CameraProviderHolder controller = matchActivity.cameraProvider;
                            if (controller != null) {
                                controller.cameraStore.unbindAll();
                            }
                            matchActivity.previewUseCase = null;
                            View view = matchActivity.cameraView;
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                            ImageView imageView = matchActivity.previewImage;
                            if (imageView != null) {
                                imageView.setVisibility(View.VISIBLE);
                            }
                            // A result of 0 is PERMISSION_GRANTED. Without the permission, no wide
                            // session is created, but the views stay switched.
                            if (ContextCompat.checkSelfPermission(matchActivity, "android.permission.CAMERA") == 0) {
                                ActivityCallback onFrame = new ActivityCallback(matchActivity, 12);
                                ActivityCallback onError = new ActivityCallback(matchActivity, 4);
                                WideCamera wideSession = new WideCamera(matchActivity, cameraId, onFrame, onError);
                                wideSession.handler.post(new CameraTask(wideSession, 0));
                                matchActivity.renderer = wideSession;
                            }
                        }
                    } else {
                        this.activity.switchLens(lens);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                this.activity.handleBack();
                return Unit.INSTANCE;
            }
            case 5:
                this.activity.flipDebugVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.activity.overlayVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7: {
                this.activity.handleBack();
                return Unit.INSTANCE;
            }
            case 8: {
                this.activity.setScreenLock(false);
                return Unit.INSTANCE;
            }
            case 9:
                // The pending dialog flag is cleared before the activity finishes.
                this.activity.pendingDialogVisible.setValue(Boolean.FALSE);
                this.activity.finish();
                return Unit.INSTANCE;
            case 10:
                // overlayFlowHolder.flow must hold a Boolean.
                return (Boolean) this.activity.overlayFlowHolder.flow.getValue();
            default:
                MatchSession session = this.activity.session;
                // The default variant returns the court from the session's sync cache, or zero
                // when there is no session.
                return session != null ? session.sync.cache.court : noCourt;
        }
    }
}
