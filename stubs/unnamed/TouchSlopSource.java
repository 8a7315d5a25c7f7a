/*
 * Stand-in for the bundled UI runtime's view configuration: the distance a pointer may move
 * before it counts as a drag.
 */
package unnamed;

public interface TouchSlopSource {
    float getTouchSlop();
}
