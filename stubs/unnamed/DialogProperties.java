/*
 * Stand-in for the bundled UI runtime's dialog properties; the callers pass the flags as one int.
 */
package unnamed;

public final class DialogProperties {
    public final int flags;

    public DialogProperties(int flags) {
        this.flags = flags;
    }
}
