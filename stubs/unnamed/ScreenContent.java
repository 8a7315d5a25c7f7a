/*
 * Stand-in for the app's screen content composable, whose body is not in the first commit and
 * which no job reaches: it composes one empty screen node with the outer modifier.
 */
package unnamed;

public final class ScreenContent {
    private ScreenContent() {
    }

    public static void render(PaddingSpec innerPadding, UiStateHolder uiState, NavigationHost navController, ThemeSpec theme,
            ScreenModifier outerModifier, Composer composer, int changed) {
        composer.emitNode("Screen", outerModifier);
        composer.end(true);
    }
}
