package unnamed;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

/**
 * The idle blackout of the match screen: blacked out once idleMs pass without an interaction
 * (EventFields.blackoutEffect runs the timer), woken by a touch, a back press or a return to the
 * foreground. blackedOutState is the composed flag; clock gives the time in ms since boot (the
 * clock the timer's delays run on).
 */
public final class BlackoutState {
    public final long idleMs;
    public final MutableState blackedOutState = TraceNames.mutableStateOf(Boolean.FALSE);
    public final Function0 clock = () -> SystemClock.uptimeMillis();
    public long lastInteractionMs;

    public BlackoutState(long idleMs) {
        this.idleMs = idleMs;
        this.lastInteractionMs = now();
    }

    public long now() {
        return ((Number) clock.invoke()).longValue();
    }

    public boolean isBlackedOut() {
        return (Boolean) blackedOutState.getValue();
    }

    /** Leaves the blackout and restarts the idle time. */
    public void wake() {
        lastInteractionMs = now();
        blackedOutState.setValue(Boolean.FALSE);
    }

    /** Blacks out at once, or wakes when already blacked out. */
    public void toggle() {
        if (isBlackedOut()) {
            wake();
        } else {
            blackedOutState.setValue(Boolean.TRUE);
        }
    }
}
