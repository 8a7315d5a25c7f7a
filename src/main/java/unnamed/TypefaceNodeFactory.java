/*
 * Creates a CallbackNode holding a one-argument callback. update swaps in the current callback
 * and, if the node is attached, calls it immediately with the node's lastValue. Two factories are
 * equal only when they hold the very same callback instance.
 */
package unnamed;

final class TypefaceNodeFactory extends NodeElement {
    public final kotlin.jvm.functions.Function1 callback;

    public TypefaceNodeFactory(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final StateBase create() {
        return new CallbackNode(this.callback);
    }

    @Override
    public final void update(StateBase stateBase) {
        CallbackNode node = (CallbackNode) stateBase;
        kotlin.jvm.functions.Function1 callback = this.callback;
        node.callback = callback;
        if (node.isAttached) {
            callback.invoke(node.lastValue);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares callbacks by reference, so two different lambdas with identical behaviour are
        // still unequal.
        return (obj instanceof TypefaceNodeFactory) && this.callback == ((TypefaceNodeFactory) obj).callback;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
