/*
 * Stand-in for the bundled UI runtime's change-list operation: how many int and object
 * arguments it takes, and what it does to the slot table when applied.
 */
package unnamed;

public abstract class OpSpec {
    public final int intCount;
    public final int objectCount;

    public OpSpec(int intCount, int objectCount, int defaults) {
        this.intCount = intCount;
        this.objectCount = objectCount;
    }

    public abstract void apply(OperandList args, NodeApplier applier, SlotWriter writer, RememberTracker rememberTracker, OperationContext context);
}
