/*
 * Stand-in for the activity library's component activity, the base of the app's screens: a
 * lifecycle owner whose state follows the activity callbacks, activity-result launchers (a
 * permission request, or an Activity started for its result), and back presses handed first to the composed
 * content's back handlers.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public class BaseActivity extends Activity implements LifecycleOwner, ActivityResultRegistryOwner {
    private final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry(this);
    private final ActivityLifecycle lifecycle = new ActivityLifecycle(this);
    /** Work put off until runDeferred. */
    public final ArrayList<Runnable> deferredTasks = new ArrayList<>();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Registers a result callback; the returned launcher starts the contract's request. */
    public final ResultCallback registerForActivityResult(PermissionContract contract, Function1 callback) {
        return activityResultRegistry.register("activity_rq#" + System.identityHashCode(callback), contract, callback);
    }

    @Override
    public ActivityResultRegistry getActivityResultRegistry() {
        return activityResultRegistry;
    }

    /** Builds the options menu again, as the menu host does when its menu providers change. */
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }

    /** Runs the tasks the activity has put off, in order, and forgets them. */
    public static void runDeferred(BaseActivity activity) {
        ArrayList<Runnable> tasks = new ArrayList<>(activity.deferredTasks);
        activity.deferredTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** A started activity's result: its Intent when it ended with RESULT_OK, else null. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode == RESULT_OK ? data : null)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        activityResultRegistry.dispatchResult(requestCode, granted);
    }

    @Override
    public void onBackPressed() {
        if (!ContentHost.handleBack(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        lifecycle.moveTo(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.moveTo(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.moveTo(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.moveTo(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.moveTo(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.moveTo(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    /** The activity's lifecycle: its state and the observers told of each event. */
    static final class ActivityLifecycle extends Lifecycle {
        private final LifecycleOwner owner;
        private final ArrayList<LifecycleObserver> observers = new ArrayList<>();
        private Lifecycle.State state = Lifecycle.State.INITIALIZED;

        ActivityLifecycle(LifecycleOwner owner) {
            this.owner = owner;
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public Lifecycle.State getCurrentState() {
            return state;
        }

        void moveTo(Lifecycle.Event event) {
            state = event.getTargetState();
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                if (observer instanceof androidx.lifecycle.LifecycleEventObserver) {
                    ((androidx.lifecycle.LifecycleEventObserver) observer).onStateChanged(owner, event);
                }
            }
        }
    }
}
