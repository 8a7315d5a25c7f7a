/* Stand-in for the UI runtime's text geometric transform (obfuscated name): scale and skew of text. */
package unnamed;

public final class fi2 {
}
