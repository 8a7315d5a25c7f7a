/* Stand-in for the bundled UI runtime's box child data. */
package unnamed;

public final class ChildLayoutData {
    public boolean matchParentSize;
}
