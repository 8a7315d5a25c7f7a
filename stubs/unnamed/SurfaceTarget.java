/* Stand-in for the bundled camera library's surface output target. */
package unnamed;

public class SurfaceTarget {
    public int target;
}
