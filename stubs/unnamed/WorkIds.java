/*
 * Stand-in for the work library's work id helper.
 */
package unnamed;

public final class WorkIds {
    private WorkIds() {
    }

    public static WorkKey idOf(String workSpec) {
        return new WorkKey(workSpec);
    }
}
