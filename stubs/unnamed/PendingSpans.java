/*
 * Stand-in for the UI runtime's list of typeface results that a text still waits on: each node
 * keeps the value its result had when it was added, and the next node.
 */
package unnamed;

public final class PendingSpans {
    public final State result;
    public final PendingSpans next;
    public final Object value;

    public PendingSpans(State result, PendingSpans next) {
        this.result = result;
        this.next = next;
        this.value = result.getValue();
    }
}
