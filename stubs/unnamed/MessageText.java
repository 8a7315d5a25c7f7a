// Stand-in for a bundled Kotlin string helper: a message followed by a number.
package unnamed;

public final class MessageText {
    private MessageText() {
    }

    public static String withValue(int value, String message) {
        return message + value;
    }
}
