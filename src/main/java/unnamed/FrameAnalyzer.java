package unnamed;

import top.evdetor.app.MatchActivity;

/**
 * The image analyzer bound with the preview (TaskRunnable case 12). It runs on the activity's
 * single worker executor, counts each frame, hands its bitmap to the engine's frame channel (which
 * keeps only the newest) and closes it so the camera can deliver the next. Without an engine the
 * frame is only counted.
 */
public final class FrameAnalyzer implements ImageAnalyzer {
    public final MatchActivity activity;
    public long frameCount;

    public FrameAnalyzer(MatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void analyze(CameraFrame frame) {
        frameCount++;
        try {
            MatchEngine engine = activity.engine;
            if (engine != null) {
                engine.pipeline.offerFrame(frame.toBitmap());
            }
        } finally {
            frame.close();
        }
    }
}
