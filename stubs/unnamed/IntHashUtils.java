/* Stand-in for kotlin's generated hashCode step of an int: (hash + value) * multiplier. */
package unnamed;

public final class IntHashUtils {
    private IntHashUtils() {
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
