/*
 * Stand-in for the camera library's process-wide camera provider. No camera device is opened:
 * bindToLifecycle records the bound use cases in the camera store, whose stand-in device then
 * delivers frames, and unbindAll clears them.
 * SHARED is the one provider of the process; its ProviderHolder guards the initialisation chain.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class CameraProviderHolder {
    public static final CameraProviderHolder SHARED = new CameraProviderHolder();

    public final ProviderHolder provider = new ProviderHolder();
    public final CameraStore cameraStore = new CameraStore();
    public CameraXSetup cameraX;

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        cameraStore.bind(owner, selector, useCases);
    }
}
