/* Stand-in for the camera library's callback that receives an image request's result. */
package unnamed;

public interface RequestCallback {
}
