/* Stand-in for the camera library's feature-group result: an offered feature whose state is undefined. */
package unnamed;

public final class UnsupportedFeature {
    public final FeatureSpec feature;

    public UnsupportedFeature(FeatureSpec feature) {
        this.feature = feature;
    }
}
