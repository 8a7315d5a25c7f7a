// Stand-in for the bundled Kotlin ranges helper `until`, under the name the slot tracker uses.
package unnamed;

public final class RangeUtils {
    private RangeUtils() {
    }

    public static IntSpan until(int start, int end) {
        return new IntSpan(start, end);
    }
}
