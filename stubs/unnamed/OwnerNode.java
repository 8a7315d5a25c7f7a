/* Stand-in for the UI runtime's composition that a composer builds. */
package unnamed;

public final class OwnerNode implements NodeRef {
}
