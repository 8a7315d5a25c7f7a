/* Stand-in for the bundled UI runtime's parent composition context. */
package unnamed;

public abstract class CompositionContextHandle {
}
