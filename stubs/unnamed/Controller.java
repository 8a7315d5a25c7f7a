/*
 * Stand-in for the camera library's lens controller.
 */
package unnamed;

public interface Controller {
    void attach(Target target);
}
