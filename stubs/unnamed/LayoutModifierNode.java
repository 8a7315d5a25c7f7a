/* Stand-in for the bundled UI runtime's layout modifier node: measure measures the wrapped child. */
package unnamed;

public interface LayoutModifierNode {
    LayoutResult measure(LayoutMeasureScope scope, MeasurableChild measurable, long constraints);
}
