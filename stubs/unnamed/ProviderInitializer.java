/*
 * Stand-in for the camera library's provider initialisation lambda (kind 4): initialises the
 * camera instance for the context and hands it on.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ProviderInitializer implements Function1<Object, Object> {
    public final ProviderHolder holder;
    public final CameraXSetup setup;
    public final Context context;
    public final int kind;

    public ProviderInitializer(ProviderHolder holder, CameraXSetup setup, Context context, int kind) {
        this.holder = holder;
        this.setup = setup;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        setup.initialize();
        return setup;
    }
}
