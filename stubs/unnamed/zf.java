/* Stand-in for the bundled camera library's session host (short name zf) that a capture session reports to. */
package unnamed;

public class zf {
}
