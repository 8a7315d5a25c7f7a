/*
 * Stand-in for the activity library's result registry. Each registration gets a request code; a
 * launch starts the contract's request from the Activity (kind 1 asks for one permission, kind 2
 * starts the given Intent), and the Activity hands the answer back through dispatchResult to the
 * callback registered under that code; a key keeps its code. An unregistered code drops its answer.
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
    private final java.util.HashMap<String, Integer> codes = new java.util.HashMap<>();

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public ResultCallback register(String key, PermissionContract contract, Function1 callback) {
        // A key keeps its request code, so a result for a launch made before the key registered
        // again (a new pass of the composition) still reaches the newest callback.
        Integer code = key == null ? null : codes.get(key);
        if (code != null) {
            contracts.set(code, contract);
            callbacks.set(code, callback);
            return new ResultCallback(this, code);
        }
        contracts.add(contract);
        callbacks.add(callback);
        if (key != null) {
            codes.put(key, callbacks.size() - 1);
        }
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
