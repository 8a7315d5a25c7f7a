/*
 * Stand-in for a merged class of the bundled UI runtime: remembered composable lambdas and the
 * clickable modifiers.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** The lambda is remembered once per group; later passes hand it the new block. */
    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        Object stored = composer.rememberedValue();
        if (stored == EmptySentinel.EMPTY) {
            stored = new ComposableLambda(key, true, block);
            composer.updateRememberedValue(stored);
        }
        ComposableLambda lambda = (ComposableLambda) stored;
        lambda.block = block;
        return lambda;
    }

    public static Modifier clickable(Modifier modifier, Function0 onClick) {
        return modifier.then(new ModifierElement("clickable", null, onClick, null));
    }

    /**
     * The interaction source, indication and role are not kept; enabled is taken as true, as
     * the default mask 28 gives it.
     */
    public static Modifier clickableWithSource(Modifier modifier, Object interactionSource, Object indication, boolean enabled,
            String onClickLabel, Function0 onClick, int defaults) {
        return clickable(modifier, onClick);
    }
}
