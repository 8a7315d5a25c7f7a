/* Stand-in for the bundled UI runtime's node that is told where it was placed. */
package unnamed;

public interface PositionAwareNode {
    void onPositioned(Object coordinates);
}
