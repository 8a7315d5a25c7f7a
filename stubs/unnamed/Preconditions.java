/* Stand-in for kotlin's require failure: an IllegalArgumentException with the message. */
package unnamed;

public final class Preconditions {
    private Preconditions() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
