/* Stand-in for the bundled library's bound service state: the delegate that ServiceController releases. */
package unnamed;

public final class ServiceState {
    /** What the service holds until released. */
    public interface Delegate {
        void release();
    }

    public final Delegate delegate;

    public ServiceState(Delegate delegate) {
        this.delegate = delegate;
    }
}
