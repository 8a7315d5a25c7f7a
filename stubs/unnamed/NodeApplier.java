/* Stand-in for the bundled UI runtime's applier, which applies node changes to the tree. */
package unnamed;

public interface NodeApplier {
}
