/*
 * Stand-in for the restart block of the bundled icon composables: kind 0 draws
 * IconComposables.vectorIcon again with the captured arguments, kind 1 painterIcon.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconRestartLambda implements Function2<Object, Object, Object> {
    public final Object image;
    public final String contentDescription;
    public final Modifier modifier;
    public final long tint;
    public final int changed;
    public final int kind;

    public IconRestartLambda(Object image, String contentDescription, Modifier modifier, long tint, int changed, int kind) {
        this.image = image;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        int flags = ComposeFlags.updateChangedFlags(changed | 1);
        if (kind == 0) {
            IconComposables.vectorIcon((VectorImage) image, contentDescription, modifier, tint, (Composer) composer, flags);
        } else {
            IconComposables.painterIcon((ImagePainter) image, contentDescription, modifier, tint, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
