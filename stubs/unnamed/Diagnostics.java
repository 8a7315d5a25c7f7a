/* Stand-in for the bundled UI runtime's report of an internal inconsistency: it is logged. */
package unnamed;

public final class Diagnostics {
    private Diagnostics() {
    }

    public static void report(String message) {
        android.util.Log.w("UiRuntime", message);
    }
}
