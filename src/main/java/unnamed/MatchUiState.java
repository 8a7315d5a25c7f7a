package unnamed;

/**
 * What the match screen shows of the session: the score (left, right), whether the cache holds a
 * point or serve event yet, and whether the sides are flipped to follow the scoreboard.
 */
public final class MatchUiState {
    public final int left;
    public final int right;
    public final boolean hasRallyEvent;
    public final boolean flipped;

    public MatchUiState(int left, int right, boolean hasRallyEvent, boolean flipped) {
        this.left = left;
        this.right = right;
        this.hasRallyEvent = hasRallyEvent;
        this.flipped = flipped;
    }

    /** A copy with new values; bit i of keep (1 left, 2 right, 4 hasRallyEvent, 8 flipped) keeps that field of state. */
    public static MatchUiState copy(MatchUiState state, int left, int right, boolean hasRallyEvent, boolean flipped, int keep) {
        return new MatchUiState((keep & 1) != 0 ? state.left : left, (keep & 2) != 0 ? state.right : right,
                (keep & 4) != 0 ? state.hasRallyEvent : hasRallyEvent, (keep & 8) != 0 ? state.flipped : flipped);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MatchUiState)) {
            return false;
        }
        MatchUiState o = (MatchUiState) other;
        return left == o.left && right == o.right && hasRallyEvent == o.hasRallyEvent && flipped == o.flipped;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + right) * 31 + (hasRallyEvent ? 1 : 0)) * 31 + (flipped ? 1 : 0);
    }
}
