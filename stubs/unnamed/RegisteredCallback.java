/* Stand-in for the activity library's menu provider, as the menu host helper holds it. */
package unnamed;

public interface RegisteredCallback {
}
