/*
 * Stand-in for the bundled UI runtime's column layout policy: its arrangement and alignment.
 */
package unnamed;

public final class ColumnPolicy implements MeasurePolicy {
    public final Object arrangement;
    public final Alignment alignment;

    ColumnPolicy(Object arrangement, Alignment alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    @Override
    public String toString() {
        return "Column(" + arrangement + ", " + alignment + ")";
    }
}
