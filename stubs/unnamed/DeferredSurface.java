/* Stand-in for the bundled camera library's deferrable surface. */
package unnamed;

public class DeferredSurface {
}
