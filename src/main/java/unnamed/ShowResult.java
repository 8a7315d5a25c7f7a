package unnamed;

/** The SDK's login page is showing. */
public final class ShowResult implements AuthResult {
    public static final ShowResult INSTANCE = new ShowResult();

    private ShowResult() {
    }

    @Override
    public String toString() {
        return "ShowResult";
    }
}
