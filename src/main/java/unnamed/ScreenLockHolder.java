package unnamed;

/**
 * Holds the one screen-lock controller that every match screen shares.
 */
public final class ScreenLockHolder {
    public static final ScreenLockController CONTROLLER = new ScreenLockController();

    private ScreenLockHolder() {
    }
}
