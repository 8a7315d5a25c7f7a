/*
 * Stand-in for the activity library's holder of a remembered launcher: the registry's launcher
 * while the registration is live, null before and after.
 */
package unnamed;

public final class LauncherHolder {
    public ResultCallback launcher;

    public void unregister() {
        if (launcher != null) {
            launcher.unregister();
            launcher = null;
        }
    }
}
