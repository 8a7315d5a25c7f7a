package unnamed;

/**
 * Answers the page's nativeRefreshOwner: the app itself sends the page to the login page when the
 * match side finds the login expired (LoginPageObserver on resume), so the page leaves that
 * refresh to it.
 */
public final class NativeConfig {
    public static final boolean refreshOwner = true;

    private NativeConfig() {
    }
}
