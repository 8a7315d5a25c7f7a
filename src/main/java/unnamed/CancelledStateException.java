package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

/**
 * A cancellation that carries its job. The field is transient, so it is lost if the
 * exception is serialized.
 */
public final class CancelledStateException extends CancellationException {
    public final transient Job state;

    public CancelledStateException(String str, Job source) {
        super(str);
        this.state = source;
    }
}
