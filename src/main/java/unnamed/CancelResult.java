package unnamed;

/** The user closed the SDK's login page. */
public final class CancelResult implements AuthResult {
    public static final CancelResult INSTANCE = new CancelResult();

    private CancelResult() {
    }

    @Override
    public String toString() {
        return "CancelResult";
    }
}
