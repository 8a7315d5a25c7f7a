/*
 * Stand-in for the UI runtime's animation state: its type converter (id), current value,
 * velocity vector (snapshot), last frame time (lastBound), finish time and whether it runs.
 */
package unnamed;

public final class ScanState {
    public final Object id;
    public final MutableState current;
    public ScanSnapshot snapshot;
    public long lastBound;
    public long finishedTime;
    public boolean paused;

    public ScanState(Object id, Object value, ScanSnapshot snapshot, long lastBound, long finishedTime, boolean paused) {
        this.id = id;
        this.current = new MutableState(value);
        this.snapshot = snapshot;
        this.lastBound = lastBound;
        this.finishedTime = finishedTime;
        this.paused = paused;
    }
}
