/* Stand-in for the bundled camera library's pending result of a capture-option change. */
package unnamed;

public class PendingResult {
}
