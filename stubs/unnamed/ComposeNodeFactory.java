/*
 * Stand-in for the bundled UI runtime's node constructor, which createNode calls.
 */
package unnamed;

public final class ComposeNodeFactory {
    public LayoutNode create() {
        return new LayoutNode();
    }
}
