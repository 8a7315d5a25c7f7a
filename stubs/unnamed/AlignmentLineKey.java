/* Stand-in for the bundled UI runtime's alignment line: its axis (0 vertical, 1 horizontal) and how two values merge. */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class AlignmentLineKey {
    public final Function2 merger;
    public final int axis;

    public AlignmentLineKey(Function2 merger, int axis) {
        this.merger = merger;
        this.axis = axis;
    }
}
