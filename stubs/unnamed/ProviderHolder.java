/*
 * Stand-in for the camera library's provider state: the lock that makes one initialisation
 * chain, the device state, and the configuration and initialisation futures. The configuration
 * future starts completed, so a first startCamera initialises at once.
 */
package unnamed;

public final class ProviderHolder {
    public final Object lock = new Object();
    public DeviceState cameraState;
    public FutureResult initFuture;
    public FutureResult configFuture = ChainedFuture.immediate(null);
}
