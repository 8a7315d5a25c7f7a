/*
 * Carries out one of two jobs on a shared WideCamera, depending on mode. Mode 0 picks an output
 * format and size and builds an ImageReader whose frames go to a WideFrameListener on the camera's
 * handler. It then asks CameraManager to open the device with a WideCameraStateCallback. Any other
 * mode closes the session, the device and the reader, then stops the handler thread. Setup
 * failures are passed to the camera's onError function instead of being thrown. The reader is
 * stored in the camera before openCamera is called.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Log;
import android.util.Size;

import java.util.Iterator;
import java.util.List;

/**
 * 广角相机的后台任务：mode 为 0 时打开相机并创建 {@link ImageReader}，
 * 其它值时关闭会话、设备与 ImageReader 并退出后台线程。
 */
public final class CameraTask implements Runnable {

    /**
     * Picks the branch in run: 0 sets up capture, and every other value tears it down.
     */
    public final int mode;

    /**
     * Shared state holder whose fields both branches read and overwrite.
     */
    public final WideCamera camera;

    public CameraTask(WideCamera camera, int mode) {
        this.mode = mode;
        this.camera = camera;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Handler, manager, callback and id are copied into locals once, so this run uses
                // the values present at its start.
                final Handler handler = camera.handler;
                final CameraManager manager = camera.cameraManager;
                final kotlin.jvm.functions.Function1 onError = camera.onError;
                String id = camera.cameraId;
                // 特征读取
                Object characteristicsResult;
                try {
                    characteristicsResult = manager.getCameraCharacteristics(id);
                } catch (Throwable error) {
                    // A thrown exception becomes a Result.Failure so the next line can turn it
                    // into null; the error then passed to onError names only the camera id.
                    characteristicsResult = new kotlin.Result.Failure(error);
                }
                CameraCharacteristics characteristics = (CameraCharacteristics) (characteristicsResult instanceof kotlin.Result.Failure ? null : characteristicsResult);
                if (characteristics == null) {
                    onError.invoke(new IllegalStateException("相机 " + id + " 特征读取失败"));
                    return;
                }
                // 优先 RGBA_8888，没有时退回 YUV_420_888
                StreamConfigurationMap scaler = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                Size[] rgbaOutput = scaler != null ? scaler.getOutputSizes(PixelFormat.RGBA_8888) : null;
                List rgbaList = rgbaOutput != null ? kotlin.collections.ArraysKt.toList(rgbaOutput) : null;
                List rgbaSizes = rgbaList != null ? rgbaList : kotlin.collections.EmptyList.INSTANCE;
                Size[] yuvOutput = scaler != null ? scaler.getOutputSizes(ImageFormat.YUV_420_888) : null;
                List yuvList = yuvOutput != null ? kotlin.collections.ArraysKt.toList(yuvOutput) : null;
                List yuvSizes = yuvList != null ? yuvList : kotlin.collections.EmptyList.INSTANCE;
                // If neither format has sizes, yuvSizes is the empty list, the loop below finds
                // nothing and size stays null.
                boolean useYuv = rgbaSizes.isEmpty();
                int format = useYuv ? ImageFormat.YUV_420_888 : PixelFormat.RGBA_8888;
                // 选最接近 864x480 的尺寸，高度偏差按两倍计
                Iterator iterator = (useYuv ? yuvSizes : rgbaSizes).iterator();
                Size size = null;
                if (iterator.hasNext()) {
                    size = (Size) iterator.next();
                    // Example: 1280x720 scores 240*2+416 = 896, and 640x480 scores 0+224 = 224, so
                    // 640x480 is preferred.
                    int bestScore = Math.abs(size.getHeight() - 480) * 2 + Math.abs(size.getWidth() - 864);
                    while (iterator.hasNext()) {
                        Size candidate = (Size) iterator.next();
                        int score = Math.abs(candidate.getHeight() - 480) * 2 + Math.abs(candidate.getWidth() - 864);
                        // The strict comparison keeps the earliest of several equally scored
                        // sizes.
                        if (bestScore > score) {
                            size = candidate;
                            bestScore = score;
                        }
                    }
                }
                if (size == null) {
                    onError.invoke(new IllegalStateException("相机 " + id + " 没有可用输出尺寸"));
                    return;
                }

                Log.i("Camera2Wide", "广角采集：id=" + id + " " + (!useYuv ? "RGBA_8888" : "YUV_420_888") + " " + size.getWidth() + "x" + size.getHeight() + "（期望 864x480）");
                // Up to 3 images can be held at once, and frames are delivered on the same handler
                // used for the camera callbacks.
                final ImageReader reader = ImageReader.newInstance(size.getWidth(), size.getHeight(), format, 3);
                reader.setOnImageAvailableListener(new WideFrameListener(camera), handler);
                camera.imageReader = reader;
                try {
                    // If openCamera throws, the error goes to onError and the reader stays
                    // assigned to the camera.
                    manager.openCamera(id, new WideCameraStateCallback(camera), handler);
                } catch (Throwable error) {
                    onError.invoke(error);
                }
            }
            break;
            default: {
                // 依次关闭会话、设备与 ImageReader，忽略关闭时的异常
                try {
                    CameraCaptureSession capture = this.camera.captureSession;
                    if (capture != null) {
                        capture.close();
                    }
                } catch (Throwable ignored) {
                }
                // Each field is cleared even when its close threw, so no closed object stays
                // referenced.
                this.camera.captureSession = null;
                try {
                    CameraDevice device = this.camera.cameraDevice;
                    if (device != null) {
                        device.close();
                    }
                } catch (Throwable ignored) {
                }
                this.camera.cameraDevice = null;
                try {
                    ImageReader imageReader = this.camera.imageReader;
                    if (imageReader != null) {
                        imageReader.close();
                    }
                } catch (Throwable ignored) {
                }
                this.camera.imageReader = null;
                // quitSafely is called after all three closes, so messages already due still run
                // before the looper stops; the thread is not joined here.
                this.camera.handlerThread.quitSafely();
            }
            break;
        }
    }
}
