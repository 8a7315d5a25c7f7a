/* Stand-in for the UI runtime's font weight as a span style's fontWeight holds it. */
package unnamed;

public final class FontWeight {
    public int value;
}
