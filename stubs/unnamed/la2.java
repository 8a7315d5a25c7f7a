/* Stand-in for kotlin's generated hashCode steps (obfuscated name): (hash + value's hash) * multiplier. */
package unnamed;

public final class la2 {
    private la2() {
    }

    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int combineFloat(int hash, int multiplier, float value) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
