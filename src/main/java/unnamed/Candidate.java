package unnamed;

/**
 * A detection before filtering: seven boxes (28 values, grid cells of the crop; the last box is
 * the current one), the cell's 11 peak-filtered probabilities, the score, whether it faces front
 * (and strictly so), its embedding, its centre and its cell.
 */
public final class Candidate {
    public final float[] corners;
    public final float[] probs;
    public final float score;
    public final boolean front;
    public final boolean strictlyFront;
    public final float[] embedding;
    public final float centerX;
    public final float centerY;
    public final int cellIndex;

    public Candidate(float[] corners, float[] probs, float score, boolean front, boolean strictlyFront, float[] embedding,
            float centerX, float centerY, int cellIndex) {
        this.corners = corners;
        this.probs = probs;
        this.score = score;
        this.front = front;
        this.strictlyFront = strictlyFront;
        this.embedding = embedding;
        this.centerX = centerX;
        this.centerY = centerY;
        this.cellIndex = cellIndex;
    }
}
