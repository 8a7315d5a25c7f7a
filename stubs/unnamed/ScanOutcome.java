/* Stand-in for the UI runtime's reason an animation run ended. */
package unnamed;

public enum ScanOutcome {
    BoundReached, Finished
}
