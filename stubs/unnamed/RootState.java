/* Stand-in for the bundled UI runtime's global root snapshot. */
package unnamed;

public final class RootState {
}
