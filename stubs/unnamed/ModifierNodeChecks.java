/* Stand-in for the bundled UI runtime's report of a modifier node that a coordinator cannot take: it is logged. */
package unnamed;

public final class ModifierNodeChecks {
    private ModifierNodeChecks() {
    }

    public static void reportRefused() {
        Diagnostics.report("a modifier node was refused by its coordinator");
    }
}
