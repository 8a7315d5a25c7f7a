// Stand-in for the bundled Kotlin array helpers copyOfRange (slice) and copyInto.
package unnamed;

import java.util.Arrays;

public final class ArrayOps {
    private ArrayOps() {
    }

    public static float[] slice(float[] values, int from, int to) {
        return Arrays.copyOfRange(values, from, to);
    }

    /** Copies source[start, end) into target from targetOffset on, and returns target. */
    public static float[] copyInto(float[] source, float[] target, int targetOffset, int start, int end) {
        System.arraycopy(source, start, target, targetOffset, end - start);
        return target;
    }
}
