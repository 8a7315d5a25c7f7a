package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The match screen's gate over the camera preview: while visible, the preview is drawn into the
 * gate's own view (pendingView) instead of the screen's camera view. TaskRunnable case 12 stores
 * the bound preview here and attaches a gate view shown before binding finished. Dismissing hides
 * the gate and hands the preview back to the screen's camera view from viewSource.
 */
public final class GateState {
    public final Function0 viewSource;
    public final MutableState visible = TraceNames.mutableStateOf(Boolean.FALSE);
    public PreviewUseCase preview;
    public CameraView pendingView;
    public CameraView boundView;

    public GateState(Function0 viewSource) {
        this.viewSource = viewSource;
    }

    public void dismiss() {
        visible.setValue(Boolean.FALSE);
        pendingView = null;
        CameraView main = (CameraView) viewSource.invoke();
        PreviewUseCase current = preview;
        // The screen's view takes the preview back only when it is not already the bound one.
        if (current != null && main != null && boundView != main) {
            boundView = main;
            current.setSurfaceProvider(main.getSurfaceProvider());
        }
    }
}
