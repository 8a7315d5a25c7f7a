/*
 * Stand-in for the bundled camera library's surface processor: it counts its input surfaces and is
 * released once none is left.
 */
package unnamed;

public class SurfaceManager {
    public int activeCount;
    public boolean released;

    public void releaseIfDone() {
        if (activeCount <= 0) {
            released = true;
        }
    }
}
