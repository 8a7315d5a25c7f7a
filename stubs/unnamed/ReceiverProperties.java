/* Stand-in for the bundled UI runtime's semantics property setters; semantics are not kept here. */
package unnamed;

public final class ReceiverProperties {
    private ReceiverProperties() {
    }

    public static void apply(SemanticsScope receiver, int value) {
    }
}
