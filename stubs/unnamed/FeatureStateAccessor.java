/* Stand-in for the UI runtime's lock object that guards the typeface cache; also the camera library's feature-state read. */
package unnamed;

public final class FeatureStateAccessor {
    /** The camera library's feature-state read, merged into this class. */
    public static FeatureState stateOf(FeatureSpec feature) {
        return feature.state;
    }
}
