/* Stand-in for a library element type that two filters cast to. */
package unnamed;

public interface TypedItem {
}
