/* Stand-in for a bundled library's pair of provided components. */
package unnamed;

public class ComponentPair {
    public final PrimaryComponent primary;
    public final SecondaryComponent secondary;

    public ComponentPair(PrimaryComponent primary, SecondaryComponent secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
