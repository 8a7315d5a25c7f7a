/*
 * Stand-in for a bundled library's result listener: the callback told of a list result or an
 * error.
 */
package unnamed;

import java.util.List;

public final class ResultListener {
    public final Callback callback;

    public ResultListener(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onResult(List results);

        void onError(Throwable error);
    }
}
