/*
 * Stand-in for a grab-bag class of the bundled libraries: the labels that a debug value line
 * names its indices 0 to 8 with, the coroutine library's start of a suspending block, and the UI
 * runtime's layout invalidation of a node; and the slot tracker's copyVector, a unit-length copy of
 * a vector (VectorMath.normalize).
 */
package unnamed;

public final class CallbackInvoker {
    public static final String[] labels = {"0", "1", "2", "3", "4", "5", "6", "7", "8"};

    private CallbackInvoker() {
    }

    /**
     * The coroutine library's start of a suspending block with a receiver in the caller's frame:
     * the block's result, or the suspension marker when it suspends.
     */
    public static Object invokeWith(kotlin.jvm.functions.Function2 block, Object receiver, kotlin.coroutines.Continuation continuation) {
        return block.invoke(receiver, continuation);
    }

    /** The UI runtime's layout invalidation of a modifier node: nodes here are not measured. */
    public static void invalidateLayout(StateBase node) {
    }

    public static float[] copyVector(float[] vector) {
        return VectorMath.normalize(vector);
    }
}
