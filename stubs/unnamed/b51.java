/* Stand-in for the bundled UI runtime's layout modifier node: L measures the wrapped child. */
package unnamed;

public interface b51 {
    LayoutResult L(LayoutMeasureScope scope, MeasurableChild measurable, long constraints);
}
