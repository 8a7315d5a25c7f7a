/*
 * Stand-in for a merged class of the bundled UI runtime; the callers take the alert dialog from
 * it. The dialog is a node in the tree where it is composed, holding its title, text and
 * buttons in that order; it is not a window of its own.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CookieParser {
    /** The placement walk's coordinates of a node (the node itself here; nothing is laid out). */
    public static Object coordinatorOf(Object node, int kind) {
        return node;
    }

    /** The last item of stack, removed, or null when stack is null or empty. */
    public static StateBase popOrNull(SlotTable stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        StateBase last = (StateBase) stack.items[--stack.size];
        stack.items[stack.size] = null;
        return last;
    }

    private CookieParser() {
    }

    /** The UI runtime's copy of an animation vector, merged into this class. */
    public static ScanSnapshot copy(ScanSnapshot vector) {
        return new ScanSnapshot(vector.values.clone());
    }

    /** The core library's insets, merged into this class: the slot of one type bit (1 gives 0, 512 gives 9). */
    public static int indexOf(int type) {
        return Integer.numberOfTrailingZeros(type);
    }

    /** The app's blackout screen, merged into this class: a full black box; a click wakes. */
    public static void blackoutScreen(Function0 onWake, Modifier modifier, Object unused, Composer composer, int changed) {
        Modifier base = modifier == null ? EventFields.FILL_MAX_SIZE : modifier;
        composer.emitNode(BoxUtils.boxPolicy(Alignments.TOP_START, false),
                ComposeHelpers.clickable(TypefaceCompatImpl.background(base, ColorValues.BLACK, AppGlobals.RECTANGLE), onWake));
        composer.end(true);
    }

    public static void alertDialog(Function0 onDismissRequest, ComposableLambda confirmButton, Function2 dismissButton, Function2 title,
            Function2 text, Function2 icon, long containerColor, long iconContentColor, long titleContentColor, long textContentColor,
            DialogProperties properties, Composer composer, int changed, int changed1, int defaults) {
        composer.emitNode("AlertDialog", null);
        for (Function2 part : new Function2[]{icon, title, text, confirmButton, dismissButton}) {
            if (part != null) {
                part.invoke(composer, 0);
            }
        }
        composer.end(true);
    }
}
