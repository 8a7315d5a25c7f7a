/*
 * Runs menu work on an activity: kind 0 calls BaseActivity.runDeferred on the target, and any
 * other kind calls invalidateMenu.
 */
package unnamed;

public final class MenuRefreshTask implements Runnable {
    public final int kind;
    public final BaseActivity target;

    public MenuRefreshTask(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseActivity.runDeferred(target);
                break;
            }
            default: {
                target.invalidateMenu();
                break;
            }
        }
    }
}
