/* Stand-in for the UI runtime's controlled composition, which a composition context registers and invalidates. */
package unnamed;

public interface NodeRef {
}
