/*
 * Stand-in for the bundled UI runtime's theme composable. Nothing is drawn, so the colour
 * scheme, shapes and typography are not applied; the content runs inside the theme's group.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ThemeProvider {
    private ThemeProvider() {
    }

    public static void provide(ColorPalette colorScheme, ShapeSet shapes, AppTypography typography, Function2 content, Composer composer,
            int changed) {
        composer.startReplaceGroup(-1);
        content.invoke(composer, 0);
        composer.end(false);
    }
}
