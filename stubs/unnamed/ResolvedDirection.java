/* Stand-in for the UI runtime's resolved text direction. */
package unnamed;

public enum ResolvedDirection {
    Ltr, Rtl
}
