/*
 * Stand-in for the bundled UI runtime's empty-slot marker: rememberedValue returns EMPTY for a
 * slot that holds nothing yet, and callers compare it by identity.
 */
package unnamed;

public final class EmptySentinel {
    public static final EmptySentinel EMPTY = new EmptySentinel();

    private EmptySentinel() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
