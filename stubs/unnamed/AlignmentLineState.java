/* Stand-in for the bundled UI runtime's alignment lines of a layout node: where they were queried and their values. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AlignmentLineState {
    public boolean dirty;
    public boolean queriedDuringMeasure;
    public boolean queriedDuringLayout;
    public final Map values = new HashMap();
}
