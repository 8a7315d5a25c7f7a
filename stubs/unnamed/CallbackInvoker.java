/*
 * Stand-in for a grab-bag class of the bundled libraries: the labels that a debug value line
 * names its indices 0 to 8 with.
 */
package unnamed;

public final class CallbackInvoker {
    public static final String[] labels = {"0", "1", "2", "3", "4", "5", "6", "7", "8"};

    private CallbackInvoker() {
    }
}
