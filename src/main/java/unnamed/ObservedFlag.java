/*
 * Tracks whether one observer of a shared data holder is active and keeps the holder's
 * active-observer count in step. setActive changes the count by one only on a real change. On
 * activation it asks the holder to dispatch its value to this observer.
 */
package unnamed;

import java.util.function.Consumer;

public final class ObservedFlag
{
    public boolean active;
    public final ObservableData manager;
    public int lastVersion;
    public final Consumer observer;
    
    public ObservedFlag(final ObservableData manager, final Consumer observer) {
        this.manager = manager;
        this.lastVersion = -1;
        this.observer = observer;
    }
    
    public final void setActive(final boolean active) {
        if (active != this.active) {
            this.active = active;
            final int delta = active ? 1 : -1;
            final ObservableData manager = this.manager;
            int count = manager.activeCount;
            manager.activeCount = delta + count;
            // Loop until the active count stops changing.
            if (!manager.changingActiveState) {
                manager.changingActiveState = true;
                // count still holds the value from before the change, so the first pass always
                // differs and loops again. The loop ends on the first pass that sees activeCount
                // unchanged. changingActiveState keeps a nested call from running its own loop.
                while (true) {
                    int current;
                    try {
                        current = manager.activeCount;
                    }
                    catch (Throwable e) {
                        manager.changingActiveState = false;
                        throw e;
                    }
                    if (count == current) {
                        manager.changingActiveState = false;
                        break;
                    }
                    count = current;
                }
            }
            if (this.active) {
                manager.dispatchValue(this);
            }
        }
    }
}
