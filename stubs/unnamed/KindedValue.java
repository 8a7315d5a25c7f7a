/* Stand-in for a bundled UI runtime value tagged with a kind. */
package unnamed;

public class KindedValue {
    public final int kind;

    public KindedValue(int kind) {
        this.kind = kind;
    }
}
