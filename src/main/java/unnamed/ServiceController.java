/*
 * Wraps a service state; shutdown releases that service's delegate.
 */
package unnamed;

public final class ServiceController {
    public final ServiceState service;

    public ServiceController(ServiceState service) {
        this.service = service;
    }

    public final void shutdown() {
        this.service.delegate.release();
    }
}
