/*
 * Stand-in for a merged library class that wraps one value with a kind: the camera library's
 * resolution filter tag (kind 3) and analyzer wrapper (kind 4); the database builder's open-helper
 * factory has this type too.
 */
package unnamed;

public final class Label {
    public final int kind;
    public final Object value;

    public Label(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
