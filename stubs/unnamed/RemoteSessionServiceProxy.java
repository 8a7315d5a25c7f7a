/* Stand-in for the Play delivery library's proxy of the remote session service. */
package unnamed;

import android.os.IBinder;

public final class RemoteSessionServiceProxy extends BinderProxyBase implements RemoteSessionService {
    public RemoteSessionServiceProxy(IBinder remote) {
        super(remote, "com.google.android.play.core.aipacks.protocol.IAiPackService");
    }
}
