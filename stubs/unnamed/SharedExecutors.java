/*
 * Stand-in for the camera library's shared executors; primary runs on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class SharedExecutors {
    public static final Executor primary = command -> new Handler(Looper.getMainLooper()).post(command);

    private SharedExecutors() {
    }
}
