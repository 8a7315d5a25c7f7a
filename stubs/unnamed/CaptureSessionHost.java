/* Stand-in for the bundled camera library's session host that a capture session reports to. */
package unnamed;

public class CaptureSessionHost {
}
