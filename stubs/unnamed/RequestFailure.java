/*
 * Stand-in for the bundled camera library's failed capture request: whether an image was still
 * captured, the failure reason, and the platform object it wraps.
 */
package unnamed;

import kotlin.reflect.KClass;

public interface RequestFailure {
    boolean wasImageCaptured();

    int getReason();

    Object unwrapAs(KClass type);
}
