/* Stand-in for the bundled UI runtime's remember manager of one apply pass. */
package unnamed;

public interface RememberTracker {
}
