package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

import top.evdetor.app.MatchActivity;

/**
 * One-argument callbacks that write MatchActivity's state, selected by kind: 1 the login
 * request, 2 the overlay flag, 3 the zoom level (and the bound camera's zoom), 4 the wide
 * camera's error (back to the main camera), 5 the loading flag, 7 the pending dialog flag
 * (MatchEngine: the login has expired). The first commit holds no body for kinds 0 and 6, so they
 * do nothing. Kind 12 hands a wide camera frame to the engine and shows it in previewImage.
 */
public final class ActivityCallback implements Function1<Object, Object> {
    public final MatchActivity activity;
    public final int kind;

    public ActivityCallback(MatchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 7:
                activity.pendingDialogVisible.setValue(arg);
                break;
            case 1:
                activity.loginRequest.setValue(arg);
                break;
            case 2:
                activity.overlayFlowHolder.flow.setValue((Boolean) arg);
                break;
            case 3: {
                int level = ((Number) arg).intValue();
                activity.zoomHolder.setIntValue(level);
                // The bound camera zooms to the level as a ratio; the wide camera keeps its view.
                CameraProviderHolder camera = activity.cameraProvider;
                CameraControl control = camera != null ? camera.cameraStore.control : null;
                if (control != null) {
                    control.setZoomRatio(level);
                }
                break;
            }
            case 4: {
                // The wide camera failed (WideCamera's onError, on its camera thread): back to the
                // main back camera on the main thread, unless the lens was switched meanwhile.
                Throwable error = (Throwable) arg;
                Log.e("MatchActivity", "广角相机失败，切回主摄", error);
                ClientLogger.instance.log(LogLevel.ERROR, "MatchActivity", "广角相机失败，切回主摄：" + error);
                activity.runOnUiThread(() -> {
                    if (activity.lensState.getValue() == LensFacing.WIDE) {
                        activity.lensState.setValue(LensFacing.BACK);
                        activity.switchLens(LensFacing.BACK);
                    }
                });
                break;
            }
            case 5:
                activity.isLoading.setValue(arg);
                break;
            case 12: {
                // The wide camera's onFrame, on its camera thread: the frame goes to the engine like
                // an analysis frame, and is shown on the main thread.
                Bitmap frame = (Bitmap) arg;
                MatchEngine engine = activity.engine;
                if (engine != null) {
                    engine.pipeline.offerFrame(frame);
                }
                activity.runOnUiThread(() -> {
                    ImageView image = activity.previewImage;
                    if (image != null) {
                        image.setImageBitmap(frame);
                    }
                });
                break;
            }
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
