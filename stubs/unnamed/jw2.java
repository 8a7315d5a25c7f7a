/* Stand-in for the bundled UI runtime's alignment-line lookup of a coordinator. */
package unnamed;

public final class jw2 {
    private jw2() {
    }

    /** Position of line in coordinator: its measure result's value, or Integer.MIN_VALUE. */
    public static int e(qi1 coordinator, AlignmentLineKey line) {
        LayoutResult result = coordinator.o0();
        Object value = result == null || result.alignmentLines == null ? null : result.alignmentLines.get(line);
        return value instanceof Integer ? (Integer) value : Integer.MIN_VALUE;
    }
}
