/* Stand-in for a library check of a (width, height) size pair that size filters run; every size passes here. */
package unnamed;

public final class PairCheck {
    private PairCheck() {
    }

    public static boolean accepts(kotlin.Pair size) {
        return true;
    }
}
