/* Stand-in for the bundled future library's failure callback (one half of its future callback). */
package unnamed;

public interface FailureListener {
    void onFailure(Throwable e);
}
