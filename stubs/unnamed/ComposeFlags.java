/*
 * Stand-in for the bundled UI runtime's changed-flag helper that restart blocks call. The
 * composer here runs every body on every pass, so the flags are passed on as they are.
 */
package unnamed;

public final class ComposeFlags {
    private ComposeFlags() {
    }

    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
