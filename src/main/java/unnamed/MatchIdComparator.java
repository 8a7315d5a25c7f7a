package unnamed;

/** Match ids are ordered by their numeric value. */
public final class MatchIdComparator {
    private MatchIdComparator() {
    }

    /** The id as a number: -1 for null, 0 when it is not a number, so any id is later than none. */
    public static long toNumber(String matchId) {
        if (matchId == null) {
            return -1L;
        }
        try {
            return Long.parseLong(matchId.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
