/* Stand-in for the bundled UI runtime's layout direction. */
package unnamed;

public enum LayoutDirectionKind {
    Ltr, Rtl
}
