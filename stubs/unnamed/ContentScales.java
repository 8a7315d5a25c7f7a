/*
 * Stand-in for the bundled UI runtime's content scales.
 */
package unnamed;

public enum ContentScales {
    FIT
}
