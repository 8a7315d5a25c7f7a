/*
 * Stand-in for the UI runtime's ripple node: the interactions it shows, whether it is bounded,
 * its radius, and the producers of its colour and alpha.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ChildNode extends StateBase {
    public final InteractionSource source;
    public final boolean bounded;
    public final float radius;
    public final Function0 color;
    public final Function0 alpha;

    public ChildNode(InteractionSource source, boolean bounded, float radius, Function0 color, Function0 alpha) {
        this.source = source;
        this.bounded = bounded;
        this.radius = radius;
        this.color = color;
        this.alpha = alpha;
    }
}
