package unnamed;

public final class LauncherResultForwarder extends ResultCallback {
    public final LauncherHolder holder;

    public LauncherResultForwarder(LauncherHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Object result) {
        // The launcher is read from the holder on each result. A result that arrives before it is
        // set is logged and dropped.
        Launcher l = this.holder.launcher;
        if (l != null) {
            l.launch(result);
        } else {
            Log2.warn("Launcher has not been initialized");
        }
    }
}
