/* Stand-in for the bundled camera library's result of a surface request (code 3: provided twice). */
package unnamed;

public class SurfaceResult {
    public int code;
}
