/* Stand-in for the UI runtime's ripple configuration local; its default is the default configuration. */
package unnamed;

public final class ConfigLocals {
    public static final CompositionLocal config = new CompositionLocal("LocalRippleConfiguration", new LocalConfig());

    private ConfigLocals() {
    }
}
