/* Stand-in for the UI runtime's baseline shift: a fraction of the font size. */
package unnamed;

public final class BaselineShift {
    public float value;
}
