/*
 * Stand-in for a merged class of the bundled UI runtime; the callers take the alert dialog from
 * it. The dialog is a node in the tree where it is composed, holding its title, text and
 * buttons in that order; it is not a window of its own.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CookieParser {
    private CookieParser() {
    }

    public static void alertDialog(Function0 onDismissRequest, ComposableLambda confirmButton, Function2 dismissButton, Function2 title,
            Function2 text, Function2 icon, long containerColor, long iconContentColor, long titleContentColor, long textContentColor,
            AnimationSpec properties, Composer composer, int changed, int changed1, int defaults) {
        composer.emitNode("AlertDialog", null);
        for (Function2 part : new Function2[]{icon, title, text, confirmButton, dismissButton}) {
            if (part != null) {
                part.invoke(composer, 0);
            }
        }
        composer.end(true);
    }
}
