package unnamed;

/** The SDK gave a login token, which the page exchanges for a session. */
public final class TokenResult implements AuthResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // The token itself stays out of logs.
        return "TokenResult(" + token.length() + " chars)";
    }
}
