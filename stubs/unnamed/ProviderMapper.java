/*
 * Stand-in for the camera library's provider mapping lambda (kind 18): the initialised camera
 * instance becomes the process-wide provider.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ProviderMapper implements Function1<Object, Object> {
    public final int kind;

    public ProviderMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object cameraX) {
        CameraProviderHolder.SHARED.cameraX = (CameraXSetup) cameraX;
        return CameraProviderHolder.SHARED;
    }
}
