/*
 * Stand-in for the bundled UI runtime's shape, which clip and background modifiers take.
 */
package unnamed;

public interface ShapeType {
}
