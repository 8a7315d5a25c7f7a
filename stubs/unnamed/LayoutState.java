/* Stand-in for the bundled UI runtime's layout-node states. */
package unnamed;

public enum LayoutState {
    Idle, LookaheadMeasuring
}
