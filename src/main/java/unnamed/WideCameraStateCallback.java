package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.Collections;

/**
 * Follows the wide camera device: once open, a capture session with the ImageReader as its only
 * output repeats a preview request. A disconnect closes the device; device and session errors
 * are reported through the camera's onError.
 */
public final class WideCameraStateCallback extends CameraDevice.StateCallback {
    public final WideCamera camera;

    public WideCameraStateCallback(WideCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onOpened(CameraDevice device) {
        camera.cameraDevice = device;
        // Teardown may have closed the reader while the device was opening.
        if (camera.imageReader == null) {
            device.close();
            camera.cameraDevice = null;
            return;
        }
        Surface surface = camera.imageReader.getSurface();
        try {
            device.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    camera.captureSession = session;
                    try {
                        CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        request.addTarget(surface);
                        session.setRepeatingRequest(request.build(), null, camera.handler);
                    } catch (Throwable th) {
                        camera.onError.invoke(th);
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    camera.onError.invoke(new IllegalStateException("相机 " + camera.cameraId + " 会话配置失败"));
                }
            }, camera.handler);
        } catch (Throwable th) {
            camera.onError.invoke(th);
        }
    }

    @Override
    public void onDisconnected(CameraDevice device) {
        device.close();
        if (camera.cameraDevice == device) {
            camera.cameraDevice = null;
        }
    }

    @Override
    public void onError(CameraDevice device, int error) {
        device.close();
        if (camera.cameraDevice == device) {
            camera.cameraDevice = null;
        }
        camera.onError.invoke(new IllegalStateException("相机 " + camera.cameraId + " 出错：" + error));
    }
}
