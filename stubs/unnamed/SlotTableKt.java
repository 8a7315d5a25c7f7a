/* Stand-in for the bundled UI runtime's slot-table helpers. */
package unnamed;

import java.util.List;

public final class SlotTableKt {
    private SlotTableKt() {
    }

    /** The index in anchors, sorted by location, of the first anchor at or after location. */
    public static int locationOf(List anchors, int location, int size) {
        int index = 0;
        while (index < anchors.size()) {
            int at = ((Anchor) anchors.get(index)).location;
            if ((at < 0 ? size + at : at) >= location) {
                break;
            }
            index++;
        }
        return index;
    }
}
