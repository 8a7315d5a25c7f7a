/*
 * Stand-in for a merged lambda class of the UI runtime; kind 0 is an Animatable run's frame step:
 * the owner's state takes the frame's value. There are no bounds here, so bound stays unset.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ScanStep implements Function1 {
    public final ScanViewModel owner;
    public final ScanState state;
    public final BoundFlag bound;
    public final int kind;

    public ScanStep(ScanViewModel owner, ScanState state, BoundFlag bound, int kind) {
        this.owner = owner;
        this.state = state;
        this.bound = bound;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object frame) {
        owner.state.current.setValue(((ScanState) frame).current.getValue());
        return kotlin.Unit.INSTANCE;
    }
}
