/* Stand-in for the camera library's offered feature: its kind and its support state. */
package unnamed;

public final class FeatureSpec {
    public final FeatureKind kind;
    public final FeatureState state;

    public FeatureSpec(FeatureKind kind, FeatureState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public String toString() {
        return kind + "(" + state + ")";
    }
}
