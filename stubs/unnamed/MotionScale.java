/*
 * Stand-in for the UI runtime's motion duration scale lookup. No coroutine context here carries a
 * duration scale, so every context gives the default scale 1.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class MotionScale {
    private MotionScale() {
    }

    public static float of(CoroutineContext context) {
        return 1.0f;
    }
}
