package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ExclusiveSession extends SlotBase {
    public final AtomicReference inUse = new AtomicReference<>(null);

    @Override
    public final ResumeHandle[] release(SlotOwner owner) {
        this.inUse.set(null);
        return EmptyArrays.HANDLES;
    }

    /**
     * Succeeds only while inUse is null. release clears it and never returns handles to resume.
     */
    @Override
    public final boolean tryAcquire(SlotOwner owner) {
        if (this.inUse.get() != null) {
            return false;
        }
        this.inUse.set(ObjectUtils.MARKER);
        return true;
    }
}
