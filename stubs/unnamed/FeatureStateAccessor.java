/* Stand-in for the UI runtime's lock object that guards the typeface cache. */
package unnamed;

public final class FeatureStateAccessor {
}
