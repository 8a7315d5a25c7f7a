/* Stand-in for the bundled camera library's synchronized capture session. */
package unnamed;

public class SynchronizedCaptureSession {
}
