// Stand-in for the bundled Kotlin counting checks: a count or an index that overflowed Int.
package unnamed;

public final class ParamFactory {
    private ParamFactory() {
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
