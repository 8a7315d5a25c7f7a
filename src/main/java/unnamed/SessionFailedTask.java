/*
 * Tells the remote session service that a session failed. execute puts session_id into a Bundle,
 * then writes the client name, that bundle, the base extras and a callback stub into a parcel and
 * sends transaction 9 through the proxy. A RemoteException is logged under notifySessionFailed
 * rather than thrown.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/** 通过远程服务通知某个会话失败。 */
public final class SessionFailedTask extends RemoteTask {

    public final int sessionId;
    public final Completer callback;
    public final SessionService session;

    public SessionFailedTask(SessionService session, Completer completion, int sessionId, Completer resultCallback) {
        super(completion);
        // The sessionId argument is what gets sent as session_id.
        this.sessionId = sessionId;
        this.callback = resultCallback;
        this.session = session;
    }

    @Override
    public final void execute() {
        SessionService service = this.session;
        try {
            RemoteSessionService remoteService = service.connection.service;
            String clientName = service.clientName;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            Bundle extras = SessionService.baseExtras();
            // The stub gets the result callback, not the completion handed to the superclass.
            SessionCallbackStub asyncCallback = new SessionCallbackStub(service, callback, 3);
            // The cast expects the connected service to be a RemoteSessionServiceProxy. Any other
            // type throws ClassCastException, which this catch does not handle.
            BinderProxyBase proxy = (RemoteSessionServiceProxy) remoteService;
            Parcel parcel = proxy.newParcel();
            parcel.writeString(clientName);
            int flag = ParcelSupport.flag;
            // The flag goes before each Bundle. The write order has to match the order in which
            // the receiving side reads.
            parcel.writeInt(flag);
            bundle.writeToParcel(parcel, 0);
            parcel.writeInt(flag);
            extras.writeToParcel(parcel, 0);
            parcel.writeStrongBinder(asyncCallback);
            proxy.transactRecycled(parcel, 9);
        } catch (RemoteException e) {
            SessionService.logger.error(e, "notifySessionFailed");
        }
    }
}
