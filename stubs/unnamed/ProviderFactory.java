/*
 * Stand-in for the camera library's provider factory lambda (kind 16): once the configuration is
 * ready, the camera instance to initialise is the setup.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ProviderFactory implements Function1<Object, Object> {
    public final int kind;
    public final CameraXSetup setup;

    public ProviderFactory(int kind, CameraXSetup setup) {
        this.kind = kind;
        this.setup = setup;
    }

    @Override
    public Object invoke(Object configuration) {
        return setup;
    }
}
