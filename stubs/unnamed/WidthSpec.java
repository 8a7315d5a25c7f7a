/* Stand-in for the UI runtime's font synthesis flags as span styles hold them (65535 is all). */
package unnamed;

public final class WidthSpec {
    public int value;
}
