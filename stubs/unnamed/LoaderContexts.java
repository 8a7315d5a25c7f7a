/* Stand-in for the UI runtime's font loader defaults: its exception handler. */
package unnamed;

public final class LoaderContexts {
    public static final LoaderHandler handler = new LoaderHandler();

    private LoaderContexts() {
    }
}
