/*
 * Stand-in for the camera library's lens entry: its id and the controller that attaches a target
 * to it (null when none).
 */
package unnamed;

public interface LensEntry {
    String id();

    Controller controller();
}
