/*
 * Stand-in for the activity library's result launcher: launch starts the registered contract's
 * request through the registry, and the activity hands the answer to the callback registered with
 * it. Subclasses (a remembered launcher) forward launch elsewhere.
 */
package unnamed;

public class ResultCallback {
    private final ActivityResultRegistry registry;
    private final int requestCode;

    ResultCallback(ActivityResultRegistry registry, int requestCode) {
        this.registry = registry;
        this.requestCode = requestCode;
    }

    protected ResultCallback() {
        this(null, -1);
    }

    public void launch(Object input) {
        registry.launch(requestCode, input);
    }

    public void unregister() {
        registry.unregister(requestCode);
    }
}
