/* Stand-in for the profile installer library's result callback: a result code and its exception. */
package unnamed;

public interface ProfileResultHandler {
    void onResult(int resultCode, Object exception);
}
