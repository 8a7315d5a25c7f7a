/*
 * Replays ScreenContent.render with the padding, UI state, navigation host, theme and modifier
 * captured at construction. The composer it is invoked with is passed through, so the screen can
 * be rendered again on demand.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int changed;
    public final PaddingSpec innerPadding;
    public final NavigationHost navController;
    public final ScreenModifier outerModifier;
    public final ThemeSpec theme;
    public final UiStateHolder uiState;

    public ScreenContentLambda(PaddingSpec innerPadding, UiStateHolder uiState, NavigationHost navController, ThemeSpec theme, ScreenModifier outerModifier, int changed) {
        this.innerPadding = innerPadding;
        this.uiState = uiState;
        this.navController = navController;
        this.theme = theme;
        this.outerModifier = outerModifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // The captured changed flags get bit 0 set and are normalized by updateChangedFlags. The
        // incoming changedArg is ignored.
        ScreenContent.render(this.innerPadding, this.uiState, this.navController, this.theme, this.outerModifier, (Composer) composer, ComposeFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
