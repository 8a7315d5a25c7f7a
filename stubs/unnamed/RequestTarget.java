/* Stand-in for the camera library's output target an image request writes to. */
package unnamed;

public interface RequestTarget {
}
