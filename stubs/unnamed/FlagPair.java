/* Stand-in for a library pair of flags. */
package unnamed;

public final class FlagPair {
    public boolean primary;
    public boolean secondary;
}
