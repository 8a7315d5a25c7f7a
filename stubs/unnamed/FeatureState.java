/* Stand-in for the camera library's support state of an offered feature. */
package unnamed;

public enum FeatureState {
    SUPPORTED, UNSUPPORTED, UNDEFINED
}
