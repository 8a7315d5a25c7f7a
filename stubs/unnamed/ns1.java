/* Stand-in for the UI runtime's platform text style (obfuscated name); none is set here. */
package unnamed;

public final class ns1 {
}
