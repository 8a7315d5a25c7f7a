/*
 * Stand-in for the camera library's repository of lifecycle-bound cameras: it keeps the owner,
 * the selector and the use cases of the last bind, and the bound camera's control. It also stands
 * in for the camera device: with no sensor, its frames are the picture camera-frame.png shipped
 * beside it (src/main/resources/unnamed), 15 a second on the main looper while the owner is
 * started, each a copy of its own for the bound analyzer on the analyzer's executor. As with
 * keep-only-latest analysis, a frame is dropped while the analyzer still holds the previous one.
 * Front and back show the same picture.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CameraStore {
    static final long FRAME_INTERVAL_MS = 1000L / 15;
    private static Bitmap picture;

    public LifecycleOwner owner;
    public CameraSelector selector;
    public final List<UseCase> bound = new ArrayList<>();
    public CameraControl control;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frameTick = this::deliverFrame;
    private CameraFrame lastFrame;

    public synchronized void bind(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        this.owner = owner;
        this.selector = selector;
        bound.addAll(Arrays.asList(useCases));
        control = new CameraControl();
        lastFrame = null;
        Log.i("CameraStandIn", "相机已绑定：" + (selector == CameraSelector.FRONT ? "前置" : "后置") + "，"
                + bound.size() + " 个用例");
        handler.removeCallbacks(frameTick);
        handler.postDelayed(frameTick, FRAME_INTERVAL_MS);
    }

    public synchronized void unbindAll() {
        owner = null;
        selector = null;
        bound.clear();
        control = null;
        handler.removeCallbacks(frameTick);
    }

    private synchronized void deliverFrame() {
        if (owner == null) {
            return;
        }
        handler.postDelayed(frameTick, FRAME_INTERVAL_MS);
        if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                || (lastFrame != null && !lastFrame.closed)) {
            return;
        }
        for (UseCase useCase : bound) {
            if (useCase instanceof AnalysisUseCase) {
                AnalysisUseCase analysis = (AnalysisUseCase) useCase;
                ImageAnalyzer analyzer;
                java.util.concurrent.Executor executor;
                synchronized (analysis.analysisLock) {
                    analyzer = analysis.analyzer;
                    executor = analysis.analyzerExecutor;
                }
                if (analyzer != null && executor != null) {
                    CameraFrame frame = new CameraFrame(picture().copy(Bitmap.Config.ARGB_8888, false));
                    lastFrame = frame;
                    executor.execute(() -> analyzer.analyze(frame));
                }
            }
        }
    }

    private static synchronized Bitmap picture() {
        if (picture == null) {
            picture = BitmapFactory.decodeStream(CameraStore.class.getResourceAsStream("camera-frame.png"));
        }
        return picture;
    }
}
