/* Stand-in for the camera library's groupable feature kind (HDR, 60 fps, ...), named. */
package unnamed;

public final class FeatureKind {
    public final String name;

    public FeatureKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
