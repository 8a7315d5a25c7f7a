/*
 * Stand-in for the bundled UI runtime's icon dimensions.
 */
package unnamed;

public final class IconDimens {
    /** Size in dp of an icon whose painter has no intrinsic size. */
    public static final float DEFAULT_SIZE = 24.0f;

    private IconDimens() {
    }
}
