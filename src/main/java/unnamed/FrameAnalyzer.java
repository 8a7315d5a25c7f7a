package unnamed;

import top.evdetor.app.MatchActivity;

/**
 * The image analyzer bound with the preview (TaskRunnable case 12). It runs on the activity's
 * single worker executor, counts each frame and closes it so the camera can deliver the next.
 * Handing the frame to the engine's inference pipeline is the [inference] issue.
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
        frame.close();
    }
}
