/*
 * Stand-in for the bundled UI runtime's measure policy, which a node keeps. Measuring is not
 * rebuilt; a policy only names the layout in the dump.
 */
package unnamed;

public interface MeasurePolicy {
}
