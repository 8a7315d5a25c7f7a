/*
 * Stand-in for the camera library's use case base (preview, image analysis).
 */
package unnamed;

public abstract class UseCase {
}
