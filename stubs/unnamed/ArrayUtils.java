/* Stand-in for kotlin's array functions under the name their callers use: copyOfRange. */
package unnamed;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static float[] copyOfRange(float[] array, int from, int to) {
        return kotlin.collections.ArraysKt.copyOfRange(array, from, to);
    }
}
