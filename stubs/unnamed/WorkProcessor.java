/*
 * Stand-in for the work library's processor: the runners by work id and the listeners told when
 * a work has executed, both guarded by lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class WorkProcessor {
    public static final String TAG = "WM-Processor";

    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();
    public final Map<String, WorkRunner> runners = new HashMap<>();

    public WorkRunner findRunner(String workSpecId) {
        return runners.get(workSpecId);
    }

    public void removeRunner(String workSpecId) {
        runners.remove(workSpecId);
    }
}
