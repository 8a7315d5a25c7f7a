/* Stand-in for the bundled UI runtime's measurable: a child that measures under constraints. */
package unnamed;

public interface MeasurableChild {
    default Object getParentData() {
        return null;
    }

    MeasuredChild measure(long constraints);
}
