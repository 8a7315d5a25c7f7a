/*
 * Stand-in for the UI runtime's composition observer holder that a composer's context is made with;
 * also the camera library's feature-group resolver for one camera: a group of the required kinds
 * and the preferred kinds on offer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FeatureGroupResolver {
    public final int kind;
    public final CameraDescriptor camera;

    public FeatureGroupResolver(int kind, CameraDescriptor camera) {
        this.kind = kind;
        this.camera = camera;
    }

    /** A MissingFeature when no feature in offered is of kind, else null. */
    public static MissingFeature checkMissing(FeatureKind kind, List<FeatureSpec> offered) {
        for (FeatureSpec spec : offered) {
            if (spec.kind.equals(kind)) {
                return null;
            }
        }
        return new MissingFeature(kind.name, kind);
    }

    /** A ResolvedGroup of the config's required kinds and the given preferred kinds. */
    public Object resolve(SessionConfig config, List preferred, int flags, List extras) {
        List features = new ArrayList(config.required);
        features.addAll(preferred);
        return new ResolvedGroup(new ResolvedFeatureGroup(features));
    }
}
