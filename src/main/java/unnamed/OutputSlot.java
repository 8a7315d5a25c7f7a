package unnamed;

/**
 * The pose model's outputs, told apart by their element counts over the 96x32 grid (3072 cells):
 * HM 11 heatmap channels per cell, MOV 14 motion values, WH 2 size values, FEATURES 384 feature
 * values, REID a 128-value re-identification embedding.
 */
public enum OutputSlot {
    HM(33792),
    MOV(43008),
    WH(6144),
    FEATURES(1179648),
    REID(393216);

    public final int expectedSize;

    OutputSlot(int expectedSize) {
        this.expectedSize = expectedSize;
    }
}
