/* Stand-in for the UI runtime's font weight as a span style's fontWeight holds it (obfuscated name). */
package unnamed;

public final class rk0 {
    public int value;
}
