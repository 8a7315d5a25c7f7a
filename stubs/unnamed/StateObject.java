/* Stand-in for the bundled UI runtime's snapshot state object. */
package unnamed;

public interface StateObject {
}
