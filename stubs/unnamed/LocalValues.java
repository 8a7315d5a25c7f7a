/*
 * Stand-in for the bundled UI runtime's platform composition locals; ContentHost.setContent
 * provides them from the Activity.
 */
package unnamed;

public final class LocalValues {
    public static final CompositionLocal context = new CompositionLocal("LocalContext", null);
    public static final CompositionLocal configuration = new CompositionLocal("LocalConfiguration", null);
    public static final CompositionLocal lifecycleOwner = new CompositionLocal("LocalLifecycleOwner", null);
    public static final CompositionLocal activityResultRegistryOwner = new CompositionLocal("LocalActivityResultRegistryOwner", null);
    public static final CompositionLocal saveableStateRegistry = new CompositionLocal("LocalSaveableStateRegistry", null);

    private LocalValues() {
    }
}
