/* Stand-in for kotlin's generated hashCode steps of a boolean and a float: (hash + value's hash) * multiplier. */
package unnamed;

public final class HashSteps {
    private HashSteps() {
    }

    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int combineFloat(int hash, int multiplier, float value) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
