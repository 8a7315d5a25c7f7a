/*
 * Stand-in for the emoji library's metadata loader callback.
 */
package unnamed;

public interface LoaderCallback {
    void onFailed(Throwable error);
}
