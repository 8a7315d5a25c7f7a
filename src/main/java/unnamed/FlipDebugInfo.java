package unnamed;

/**
 * What the flip-debug panel shows about the left/right flip: this device's pose reading (local),
 * the last pose received from the peer board, the resulting flip and its reason, and the node
 * that reported it. StatusLambda kind 2 draws its rows.
 */
public final class FlipDebugInfo {
    public final LocalPose local;
    /** Milliseconds since the peer's last pose, or null when none arrived. */
    public final Long peerElapsed;
    public final Double peerAxis;
    public final String peerDevice;
    public final Boolean peerFlip;
    public final boolean flipped;
    public final String result;
    public final String node;

    public FlipDebugInfo(LocalPose local, Long peerElapsed, Double peerAxis, String peerDevice, Boolean peerFlip,
            boolean flipped, String result, String node) {
        this.local = local;
        this.peerElapsed = peerElapsed;
        this.peerAxis = peerAxis;
        this.peerDevice = peerDevice;
        this.peerFlip = peerFlip;
        this.flipped = flipped;
        this.result = result;
        this.node = node;
    }

    /** This device's orientation reading: the angle, its reference and the report counters. */
    public static final class LocalPose {
        public final boolean hasSensor;
        public final Double angle;
        public final boolean absolute;
        public final Long readElapsed;
        public final boolean frontLens;
        public final int reportCount;
        public final Long lastReportElapsed;

        public LocalPose(boolean hasSensor, Double angle, boolean absolute, Long readElapsed, boolean frontLens,
                int reportCount, Long lastReportElapsed) {
            this.hasSensor = hasSensor;
            this.angle = angle;
            this.absolute = absolute;
            this.readElapsed = readElapsed;
            this.frontLens = frontLens;
            this.reportCount = reportCount;
            this.lastReportElapsed = lastReportElapsed;
        }
    }
}
