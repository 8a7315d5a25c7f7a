/* Stand-in for kotlinx's supervisor job as a context element: its children fail apart. */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class JobElement extends ContextElement {
    public JobElement(Job parent) {
        super(SupervisorKt.SupervisorJob(parent));
    }
}
