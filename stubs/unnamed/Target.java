/*
 * Stand-in for the camera library's attach target of a lens controller.
 */
package unnamed;

public interface Target {
}
