package unnamed;

/**
 * The slot tracker's sides, in the order it handles them.
 */
public final class SideNames {
    public static final String[] sides = {"BACK", "FRONT"};

    private SideNames() {
    }
}
