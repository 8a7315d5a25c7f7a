package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The debug overlay's stats tabs, in index order: the frame pipeline (rate, drops, timings,
 * thermal, connection) and the system (GC, network, upload, gaps).
 */
public final class StatsTabs {
    public static final List<String> titles = Arrays.asList("\u5e27", "\u7cfb\u7edf");

    private StatsTabs() {
    }
}
