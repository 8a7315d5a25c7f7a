/* Stand-in for the bundled UI runtime's error context of an apply pass. */
package unnamed;

public interface OperationContext {
}
