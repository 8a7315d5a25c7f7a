/* Stand-in for the bundled UI runtime's measure result: the size, the alignment lines and the block that places the children. */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public class LayoutResult {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final Function1 placement;

    public LayoutResult(int width, int height, Map alignmentLines, Function1 placement) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placement = placement;
    }

    /** Children are not placed here: the placement block has no scope to place into. */
    public void placeChildren() {
    }
}
