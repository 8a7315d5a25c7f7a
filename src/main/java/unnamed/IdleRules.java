package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Rules for ending a game that sits idle: the event types that set the rally state, and which
 * scores end a game (11 points with a lead of 2; past 10:10 play goes on until someone leads by 2).
 */
public final class IdleRules {
    public static final List<String> states = Arrays.asList("serve", "play", "idle");

    private IdleRules() {
    }

    /** 11:8 and 12:10 end a game; 10:8, 11:10 and 13:10 do not. */
    public static boolean isValidScore(int left, int right) {
        int high = Math.max(left, right);
        int low = Math.min(left, right);
        return high >= 11 && (high == 11 ? low <= 9 : high - low == 2);
    }
}
