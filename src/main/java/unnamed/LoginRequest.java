package unnamed;

/**
 * A pending shared-login request shown on the match screen's approval card: the request id (sent
 * on deny), the user code (sent on approve), the requesting device's name and the deadline after
 * which the card rejects it on its own.
 */
public final class LoginRequest {
    public final String id;
    public final String code;
    public final String deviceName;
    public final long deadlineMs;

    public LoginRequest(String id, String code, String deviceName, long deadlineMs) {
        this.id = id;
        this.code = code;
        this.deviceName = deviceName;
        this.deadlineMs = deadlineMs;
    }
}
