package unnamed;

/**
 * The frame pacer's thermal state: the least share of frames it drops (throttle), the factor on
 * the frame budget, and the label its log line shows (empty for none).
 */
public enum RateState {
    INITIAL(0.0d, 1.0d, "");

    public final double throttle;
    public final double factor;
    public final String label;

    RateState(double throttle, double factor, String label) {
        this.throttle = throttle;
        this.factor = factor;
        this.label = label;
    }
}
