package unnamed;

public final class SingleItemSpanSpec extends OpSpec {
    public static final SingleItemSpanSpec LINEAR = new SingleItemSpanSpec(1, 0, 2);

    public SingleItemSpanSpec(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    /**
     * Emits operand 0 unchanged and ignores context, scope and state.
     */
    @Override
    public final void apply(OperandList operands, NodeApplier context, SlotWriter output, RememberTracker scope, OperationContext state) {
        output.emit(operands.getInt(0));
    }
}
