/*
 * Stand-in for the work library's generational work id.
 */
package unnamed;

public final class WorkKey {
    public final String workSpecId;

    public WorkKey(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
