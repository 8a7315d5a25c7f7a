/*
 * Stand-in for kotlin's generated hashCode steps of a long and an int ((hash + value's hash) *
 * multiplier).
 */
package unnamed;

public final class Hashing {
    private Hashing() {
    }

    public static int combine(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int combineInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
