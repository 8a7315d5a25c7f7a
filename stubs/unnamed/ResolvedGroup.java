/* Stand-in for the camera library's feature-group result: the group resolved. */
package unnamed;

public final class ResolvedGroup {
    public final ResolvedFeatureGroup group;

    public ResolvedGroup(ResolvedFeatureGroup group) {
        this.group = group;
    }
}
