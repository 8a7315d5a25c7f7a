/* Stand-in for the bundled UI runtime's helpers as a coordinator calls them: the alignment-line lookup. */
package unnamed;

public final class UiHelpers {
    private UiHelpers() {
    }

    /** Position of line in coordinator: its measure result's value, or Integer.MIN_VALUE. */
    public static int alignmentLinePosition(NodeCoordinator coordinator, AlignmentLineKey line) {
        LayoutResult result = coordinator.getMeasureResult();
        Object value = result == null || result.alignmentLines == null ? null : result.alignmentLines.get(line);
        return value instanceof Integer ? (Integer) value : Integer.MIN_VALUE;
    }
}
