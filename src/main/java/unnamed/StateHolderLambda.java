package unnamed;

public final class StateHolderLambda extends LambdaBase implements BinaryFunction {
    public final int variant;
    public final SubcomposeStateHolder holder;

    public StateHolderLambda(SubcomposeStateHolder holder, int i) {
        super(2);
        this.variant = i;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        SubcomposeStateHolder holder = this.holder;
        switch (i) {
            case 0: {
                CompositionContextHandle context = (CompositionContextHandle) second;
                holder.requireState().compositionContext = context;
                return unit;
            }
            case 1: {
                LayoutTreeNode node = (LayoutTreeNode) first;
                BinaryFunction block = (BinaryFunction) second;
                SubcomposeNodeState state = holder.requireState();
                node.setMeasurePolicy(new SubcomposeMeasurePolicy(state, block));
                return unit;
            }
            default: {
                LayoutTreeNode node = (LayoutTreeNode) first;
                SubcomposeNodeState state = node.subcomposeState;
                // A node keeps one SubcomposeNodeState. It is created on first attach and reused
                // afterwards.
                if (state == null) {
                    state = new SubcomposeNodeState(node);
                    node.subcomposeState = state;
                }
                holder.state = state;
                // prepare runs on every attach, including when the state is reused.
                holder.requireState().prepare();
                holder.requireState();
                return unit;
            }
        }
    }
}
