package unnamed;

/**
 * What a one-tap login step gives back: the login page showed, a token, a cancel, or a failure
 * with a code and message.
 */
public interface AuthResult {
}
