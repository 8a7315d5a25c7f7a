/* Stand-in for the camera library's listener told of an image request's progress. */
package unnamed;

public interface RequestListener {
}
