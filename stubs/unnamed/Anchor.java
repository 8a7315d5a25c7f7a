/* Stand-in for the bundled UI runtime's slot-table anchor: a group location, negative when counted back from the end. */
package unnamed;

public final class Anchor {
    public int location;

    public Anchor(int location) {
        this.location = location;
    }
}
