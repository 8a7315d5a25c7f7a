package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A bound method reference of one argument, named as Kotlin names it (arity, receiver, owner,
 * name, signature, flags), selected by kind: 4 PrototypeSlotTracker.refreshSlots, 5 the pipeline's
 * prototype lookup by track id (InferencePipeline.prototypeFor).
 */
public final class FunctionRef implements Function1<Object, Object> {
    public final Object receiver;
    public final String name;
    public final int kind;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        this.receiver = receiver;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        if (kind == 4) {
            ((PrototypeSlotTracker) receiver).refreshSlots((FrameSelection) arg);
            return kotlin.Unit.INSTANCE;
        }
        return ((InferencePipeline) receiver).prototypeFor(((Number) arg).intValue());
    }
}
