/*
 * Defines an operation that writes its single int operand straight to the slot writer.
 */
package unnamed;

public final class SingleItemSpanSpec extends OpSpec {
    /**
     * A shared instance declared with one int operand and no object operands.
     */
    public static final SingleItemSpanSpec LINEAR = new SingleItemSpanSpec(1, 0, 2);

    public SingleItemSpanSpec(int intCount, int objectCount, int defaultsMask) {
        super(intCount, objectCount, defaultsMask);
    }

    /**
     * Emits operand 0 unchanged and ignores applier, rememberTracker and context.
     */
    @Override
    public final void apply(OperandList operands, NodeApplier applier, SlotWriter writer, RememberTracker rememberTracker, OperationContext context) {
        writer.emit(operands.getInt(0));
    }
}
