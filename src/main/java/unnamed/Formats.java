package unnamed;

import java.util.Locale;

/**
 * Number formats of the debug overlay: a share as a percentage with one decimal, and a byte count
 * in B, KB or MB.
 */
public final class Formats {
    private Formats() {
    }

    public static String percent(double share) {
        return String.format(Locale.US, "%.1f%%", share * 100.0);
    }

    public static String bytes(double bytes) {
        if (bytes < 1024.0) {
            return String.format(Locale.US, "%.0fB", bytes);
        }
        if (bytes < 1024.0 * 1024.0) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024.0));
    }
}
