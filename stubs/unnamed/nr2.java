/* Stand-in for the bundled UI runtime's report of a modifier node that a coordinator cannot take: it is logged. */
package unnamed;

public final class nr2 {
    private nr2() {
    }

    public static void a() {
        Diagnostics.report("a modifier node was refused by its coordinator");
    }
}
