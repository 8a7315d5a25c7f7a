/*
 * Constructs one DefaultMarker(0) when the class is initialized.
 */
package unnamed;

public abstract class Defaults {
    public static final int ZERO = 0;
    static {
        new DefaultMarker(0);
    }
}
