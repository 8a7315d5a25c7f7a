/* Stand-in for the UI runtime's typeface cache: its lock and its bounded map of results. */
package unnamed;

public final class TypefaceCache {
    public final FeatureStateAccessor lock = new FeatureStateAccessor();
    public final BoundedCache entries = new BoundedCache(16);
}
