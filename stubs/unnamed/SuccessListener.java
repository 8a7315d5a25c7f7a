/* Stand-in for the bundled future library's success callback (one half of its future callback). */
package unnamed;

public interface SuccessListener {
    void onSuccess(Object obj);
}
