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
    public final void apply(OperandList operands, OpContext context, OpOutput output, OpScope scope, OpState state) {
        output.emit(operands.at(0));
    }
}
