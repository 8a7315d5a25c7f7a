/*
 * Stand-in for the activity library's result registry. Each registration gets a request code; a
 * launch starts the contract's request from the Activity (kind 1 asks for one permission, kind 2
 * starts the given Intent), and the Activity hands the answer back through dispatchResult to the
 * callback registered under that code. An unregistered code drops its answer.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class ActivityResultRegistry {
    private final Activity activity;
    private final ArrayList<PermissionContract> contracts = new ArrayList<>();
    private final ArrayList<Function1> callbacks = new ArrayList<>();

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public ResultCallback register(String key, PermissionContract contract, Function1 callback) {
        contracts.add(contract);
        callbacks.add(callback);
        return new ResultCallback(this, callbacks.size() - 1);
    }

    void launch(int requestCode, Object input) {
        if (contracts.get(requestCode).kind == 2) {
            activity.startActivityForResult((Intent) input, requestCode);
        } else {
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        }
    }

    void unregister(int requestCode) {
        callbacks.set(requestCode, null);
    }

    /** True when requestCode belongs to a registration here, whether or not it is still live. */
    public boolean dispatchResult(int requestCode, Object result) {
        if (requestCode < 0 || requestCode >= callbacks.size()) {
            return false;
        }
        Function1 callback = callbacks.get(requestCode);
        if (callback != null) {
            callback.invoke(result);
        }
        return true;
    }
}
