package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of ThemeColors.provideColorScheme: draws the theme again with the resolved
 * darkTheme and themeById and the same content.
 */
public final class ThemeRestart implements Function2<Object, Object, Object> {
    public final boolean darkTheme;
    public final boolean themeById;
    public final Function2 content;
    public final int changed;

    public ThemeRestart(boolean darkTheme, boolean themeById, Function2 content, int changed) {
        this.darkTheme = darkTheme;
        this.themeById = themeById;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        ThemeColors.provideColorScheme(darkTheme, themeById, content, (Composer) composer, ComposeFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
