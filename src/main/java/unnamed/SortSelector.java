package unnamed;

import java.util.Comparator;

/**
 * The slot tracker's orderings of tracks, by kind: 16 most confident first, 15 left to right (by
 * the centre of the latest box), so a side's lower slot takes the player further left.
 */
public final class SortSelector implements Comparator<Object> {
    public final int kind;

    public SortSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        TrackedObject first = (TrackedObject) a;
        TrackedObject second = (TrackedObject) b;
        if (kind == 16) {
            return Float.compare(second.confidence(), first.confidence());
        }
        return Float.compare(first.detection.centerX, second.detection.centerX);
    }
}
