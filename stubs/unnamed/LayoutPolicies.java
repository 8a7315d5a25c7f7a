/*
 * Stand-in for the bundled UI runtime's column policy factory.
 */
package unnamed;

public final class LayoutPolicies {
    private LayoutPolicies() {
    }

    public static ColumnPolicy column(Object arrangement, Alignment alignment, Composer composer, int changed) {
        return new ColumnPolicy(arrangement, alignment);
    }
}
