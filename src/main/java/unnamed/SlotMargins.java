package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * For each side, the two slots whose similarity difference (first minus second) a matched track
 * carries as its margin.
 */
public final class SlotMargins {
    public static final Map<String, ValuePair> bySide = new HashMap<>();

    static {
        bySide.put("BACK", new ValuePair(0, 1));
        bySide.put("FRONT", new ValuePair(2, 3));
    }

    private SlotMargins() {
    }
}
