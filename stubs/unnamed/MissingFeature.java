/* Stand-in for the camera library's feature-group result: a feature kind that no offered feature supplies. */
package unnamed;

public final class MissingFeature {
    public final String name;
    public final FeatureKind kind;

    public MissingFeature(String name, FeatureKind kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "MissingFeature(" + name + ")";
    }
}
