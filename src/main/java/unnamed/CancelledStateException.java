package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A cancellation that carries its CancelSource. The field is transient, so it is lost if the
 * exception is serialized.
 */
public final class CancelledStateException extends CancellationException {
    public final transient CancelSource state;

    public CancelledStateException(String str, CancelSource source) {
        super(str);
        this.state = source;
    }
}
