/* Stand-in for the theme that ScreenContent renders with; it is not in the first commit. */
package unnamed;

public interface ThemeSpec {
}
