package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function1;

import top.evdetor.app.MatchActivity;

/**
 * The wide-angle back camera, driven through camera2 on its own handler thread. Every field
 * after the constructor is touched only on that thread: CameraTask mode 0 opens the camera and
 * its ImageReader, mode 1 closes all and quits the thread. Each frame reaches onFrame as a
 * Bitmap; open and session failures reach onError.
 */
public final class WideCamera {
    public final String cameraId;
    public final CameraManager cameraManager;
    public final HandlerThread handlerThread;
    public final Handler handler;
    public final Function1 onFrame;
    public final Function1 onError;
    public ImageReader imageReader;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;

    public WideCamera(MatchActivity activity, String cameraId, Function1 onFrame, Function1 onError) {
        this.cameraId = cameraId;
        this.onFrame = onFrame;
        this.onError = onError;
        this.cameraManager = (CameraManager) activity.getSystemService(CameraManager.class);
        this.handlerThread = new HandlerThread("Camera2Wide");
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }
}
