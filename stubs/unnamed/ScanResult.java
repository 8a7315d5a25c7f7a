/* Stand-in for the UI runtime's animation result: the end state and why the run ended. */
package unnamed;

public final class ScanResult {
    public final int kind;
    public final ScanState endState;
    public final ScanOutcome endReason;

    public ScanResult(int kind, ScanState endState, ScanOutcome endReason) {
        this.kind = kind;
        this.endState = endState;
        this.endReason = endReason;
    }
}
