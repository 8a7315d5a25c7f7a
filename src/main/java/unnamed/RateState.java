package unnamed;

/**
 * The frame pacer's thermal state, from the device's thermal status: factor stretches the frame
 * budget, throttle is the share of frames that leaves out (1 - 1/factor) and label names the state
 * in the debug overlay ("" when thermal throttling is off).
 */
public enum RateState {
    INITIAL(1.0d, ""),
    LIGHT(1.25d, "\u8f7b\u5ea6"),
    MODERATE(1.5d, "\u4e2d\u5ea6"),
    SEVERE(2.0d, "\u4e25\u91cd"),
    CRITICAL(3.0d, "\u5371\u6025");

    public final double factor;
    public final String label;
    public final double throttle;

    RateState(double factor, String label) {
        this.factor = factor;
        this.label = label;
        this.throttle = 1.0d - 1.0d / factor;
    }

    /** The state for a PowerManager thermal status (0 none ... 6 shutdown). */
    public static RateState forThermalStatus(int status) {
        RateState[] states = values();
        return states[Math.max(0, Math.min(status, states.length - 1))];
    }
}
