// Stand-in for a bundled Kotlin string helper: three strings joined.
package unnamed;

public final class Hashing {
    private Hashing() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
