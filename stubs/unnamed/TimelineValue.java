/* Stand-in for the bundled UI runtime's animation vector: the values an animation moves. */
package unnamed;

public final class TimelineValue {
    public final float[] values;

    public TimelineValue(float[] values) {
        this.values = values;
    }
}
