/*
 * Stand-in for a bundled library's dispatch key helper: the key of a dispatch source.
 */
package unnamed;

public final class DispatchKeys {
    public static Object keyOf(DispatchSource source) {
        return source.key();
    }
}
