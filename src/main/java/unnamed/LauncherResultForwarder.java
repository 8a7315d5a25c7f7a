package unnamed;

import android.util.Log;

public final class LauncherResultForwarder extends ResultCallback {
    public final LauncherHolder holder;

    public LauncherResultForwarder(LauncherHolder holder) {
        this.holder = holder;
    }

    @Override
    public void launch(Object result) {
        // The launcher is read from the holder on each launch. A launch that comes before it is
        // set is logged and dropped.
        ResultCallback launcher = this.holder.launcher;
        if (launcher != null) {
            launcher.launch(result);
        } else {
            Log.w("DefaultActivity", "Launcher has not been initialized");
        }
    }
}
