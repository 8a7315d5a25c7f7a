/*
 * Stand-in for a grab-bag class of the bundled libraries: the labels that a debug value line
 * names its indices 0 to 8 with; and the slot tracker's copyVector, a unit-length copy of a vector
 * (VectorMath.normalize).
 */
package unnamed;

public final class CallbackInvoker {
    public static final String[] labels = {"0", "1", "2", "3", "4", "5", "6", "7", "8"};

    private CallbackInvoker() {
    }

    public static float[] copyVector(float[] vector) {
        return VectorMath.normalize(vector);
    }
}
