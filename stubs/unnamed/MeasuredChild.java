/* Stand-in for the bundled UI runtime's placeable: a measured child's size and the constraints it was measured under. */
package unnamed;

public class MeasuredChild {
    public int width;
    public int height;
    public long constraints;

    public void setConstraints(long constraints) {
        this.constraints = constraints;
    }
}
