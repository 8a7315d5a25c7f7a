/* Stand-in for the bundled camera library's surface output. */
package unnamed;

public class SurfaceOutput {
}
