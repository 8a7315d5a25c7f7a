package unnamed;

import java.util.List;

/**
 * The camera the match screen shows: the main back camera, the front camera, or the wide-angle
 * back camera that onCreate's probe found. The lens button cycles through one of the two lists.
 */
public enum LensFacing {
    BACK,
    FRONT,
    WIDE;

    public static final List<LensFacing> WITH_WIDE = List.of(BACK, FRONT, WIDE);
    public static final List<LensFacing> WITHOUT_WIDE = List.of(BACK, FRONT);
}
