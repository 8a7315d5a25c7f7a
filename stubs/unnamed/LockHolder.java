/*
 * Stand-in for the camera library's global lock object.
 */
package unnamed;

public final class LockHolder {
    public static final Object LOCK = new Object();

    private LockHolder() {
    }
}
