/*
 * Replays ObjectUtils.composeTopBar with the content, modifier, navigation icon and defaults
 * captured at construction. The composer comes from the call itself, so the same call can be
 * re-run with a new composer.
 */
package unnamed;

public final class ParameterizedContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final int defaults;
    public final kotlin.jvm.functions.Function1 content;
    public final kotlin.jvm.functions.Function1 navigationIcon;
    public final Modifier modifier;

    public ParameterizedContentLambda(kotlin.jvm.functions.Function1 content, Modifier modifier, kotlin.jvm.functions.Function1 navigationIcon, int changed, int defaults) {
        super(2);
        this.content = content;
        this.modifier = modifier;
        this.navigationIcon = navigationIcon;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // OR-ing 1 into the captured flags before updateChangedFlags follows Compose's
        // changed-flag convention. The changedArg passed in is not used.
        int updatedChanged = ComposeFlags.updateChangedFlags(this.changed | 1);
        ObjectUtils.composeTopBar(this.content, this.modifier, this.navigationIcon, (Composer) composer, updatedChanged, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
