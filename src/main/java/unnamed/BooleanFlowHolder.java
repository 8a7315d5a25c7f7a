package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds one session's overlay flag as a flow, starting false; the match screen's overlay toggle
 * writes it and drawMatchContent collects it. The kind argument is the caller's fixed 2.
 */
public final class BooleanFlowHolder {
    public final MutableStateFlow<Boolean> flow = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public BooleanFlowHolder(int kind) {
    }
}
