/*
 * Zero-argument action bound to a delegating node, with kind picking what it does. Kind 0 keeps
 * the node's child in line with the current config, creating the child once and removing it when
 * the config goes away. Kind 1, which kind 0 hands to the child it creates, reads the config and
 * returns DefaultValues.unspecified.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransitionAction implements Function0
{
    public final int kind;
    public final DelegatingNode node;

    public TransitionAction(final DelegatingNode node, final int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        final DelegatingNode node = this.node;
        switch (this.kind) {
            case 0: {
                // Attaches a child node while a config is present and removes it otherwise.
                final LocalConfig config = (LocalConfig) CompositionLocals.currentValueOf(node, ConfigLocals.config);
                final ChildNode current = node.child;
                if (config == null) {
                    if (current != null) {
                        node.undelegate(current);
                    }
                    node.child = null;
                }
                else if (current == null) {
                    // An existing child is kept as it is while a config stays present, even if the
                    // config value changes. A new child takes the node's source, bounded and
                    // radius as they are at this moment.
                    final NodeLambda colorProducer = new NodeLambda(22, node);
                    final TransitionAction alphaProducer = new TransitionAction(node, 1);
                    final InteractionSource source = node.source;
                    final boolean bounded = node.bounded;
                    final float radius = node.radius;
                    final ChildNode child = new ChildNode(source, bounded, radius, colorProducer, alphaProducer);
                    node.delegate(child);
                    node.child = child;
                }
                return Unit.INSTANCE;
            }
            default: {
                final LocalConfig config = (LocalConfig) CompositionLocals.currentValueOf(node, ConfigLocals.config);
                return DefaultValues.unspecified;
            }
        }
    }
}
