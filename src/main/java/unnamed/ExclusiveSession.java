/*
 * Implements a kotlinx shared-flow slot as a single busy flag kept in an AtomicReference. It is
 * set to ObjectUtils.MARKER on allocation and reset to null on free, so the slot can have only one
 * holder at a time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public final class ExclusiveSession extends AbstractSharedFlowSlot<Object> {
    /**
     * Null means free and any non-null value means taken. The owner argument is ignored by both
     * methods.
     */
    public final AtomicReference inUse = new AtomicReference<>(null);

    @Override
    public final Continuation[] freeLocked(Object owner) {
        this.inUse.set(null);
        return AbstractSharedFlowKt.EMPTY_RESUMES;
    }

    /**
     * Succeeds only while inUse is null. freeLocked clears it and never returns handles to resume.
     */
    @Override
    public final boolean allocateLocked(Object owner) {
        if (this.inUse.get() != null) {
            return false;
        }
        this.inUse.set(ObjectUtils.MARKER);
        return true;
    }
}
