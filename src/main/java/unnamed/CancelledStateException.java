package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

/**
 * A cancellation that carries its job. The field is transient, so it is lost if the
 * exception is serialized.
 */
public final class CancelledStateException extends CancellationException {
    public final transient Job job;

    public CancelledStateException(String message, Job job) {
        super(message);
        this.job = job;
    }
}
