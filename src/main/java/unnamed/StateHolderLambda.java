/*
 * Provides three callbacks that connect a SubcomposeStateHolder to a layout node, selected by
 * variant. Variant 0 stores a composition context, variant 1 installs a measure policy, and any
 * other variant attaches the node's subcompose state to the holder.
 */
package unnamed;

public final class StateHolderLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final SubcomposeStateHolder holder;

    public StateHolderLambda(SubcomposeStateHolder holder, int i) {
        super(2);
        this.variant = i;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int variant = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SubcomposeStateHolder holder = this.holder;
        switch (variant) {
            case 0: {
                CompositionContextHandle context = (CompositionContextHandle) second;
                // The first argument is ignored. requireState means a state must already be
                // attached, normally by the default variant.
                holder.requireState().compositionContext = context;
                return unit;
            }
            case 1: {
                LayoutNode node = (LayoutNode) first;
                kotlin.jvm.functions.Function2 block = (kotlin.jvm.functions.Function2) second;
                SubcomposeNodeState state = holder.requireState();
                // The policy captures the current state object, so it keeps using it even if
                // holder.state is later replaced.
                node.setMeasurePolicy(new StateMeasurePolicy(state, block));
                return unit;
            }
            default: {
                LayoutNode node = (LayoutNode) first;
                SubcomposeNodeState state = node.subcomposeState;
                // A node keeps a single SubcomposeNodeState, created on first use and reused
                // afterwards, so the holder and the node share it.
                if (state == null) {
                    state = new SubcomposeNodeState(node);
                    node.subcomposeState = state;
                }
                holder.state = state;
                holder.requireState().prepare();
                holder.requireState();
                return unit;
            }
        }
    }
}
