/*
 * Stand-in for the work library's runner of one work: the id of its work spec.
 */
package unnamed;

public final class WorkRunner {
    public final String workSpec;

    public WorkRunner(String workSpec) {
        this.workSpec = workSpec;
    }
}
