package unnamed;

import java.util.Comparator;

/**
 * Decode's orderings, by kind: 10 peaks by probability, 11 candidates by score, both highest
 * first (the sort is stable, so ties keep their order).
 */
public final class RankComparator implements Comparator<Object> {
    public final int kind;

    public RankComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 10) {
            return Float.compare(((Peak) b).value, ((Peak) a).value);
        }
        return Float.compare(((Candidate) b).score, ((Candidate) a).score);
    }
}
