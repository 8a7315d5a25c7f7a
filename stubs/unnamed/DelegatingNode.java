/* Stand-in for the bundled UI runtime's modifier node that delegates to a chain of nodes. */
package unnamed;

public class DelegatingNode extends StateBase {
    public StateBase delegate;
}
