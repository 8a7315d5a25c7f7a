/* Stand-in for a named angle that a debug label shows: its name, degrees and whether it is exact. */
package unnamed;

public final class AngleLabel {
    public final String name;
    public final double angle;
    public final boolean exact;

    public AngleLabel(String name, double angle, boolean exact) {
        this.name = name;
        this.angle = angle;
        this.exact = exact;
    }
}
