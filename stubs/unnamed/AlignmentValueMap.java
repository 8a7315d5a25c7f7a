/* Stand-in for the bundled UI runtime's alignment-line values of a placeable. */
package unnamed;

public final class AlignmentValueMap {
    public Object[] keys = new Object[0];
    public float[] values = new float[0];
}
