/* Stand-in for the UI runtime's animation vector as the Animatable run names it; release resets it to zero. */
package unnamed;

import java.util.Arrays;

public final class ScanSnapshot {
    public final float[] values;

    public ScanSnapshot(float[] values) {
        this.values = values;
    }

    public void release() {
        Arrays.fill(values, 0.0f);
    }
}
