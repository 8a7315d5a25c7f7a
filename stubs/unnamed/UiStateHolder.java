/* Stand-in for the app's UI state that ScreenContent renders; it is not in the first commit. */
package unnamed;

public interface UiStateHolder {
}
