package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/** 通过远程服务通知某个会话失败。 */
public final class SessionFailedTask extends RemoteTask {

    public final int sessionId;
    public final Completer callback;
    public final SessionService session;

    public SessionFailedTask(SessionService session, Completer googleApiClient, int taskCode, Completer resultCallback) {
        super(googleApiClient);
        // The taskCode argument is what gets sent as session_id.
        this.sessionId = taskCode;
        this.callback = resultCallback;
        this.session = session;
    }

    @Override
    public final void execute() {
        SessionService scanSession = this.session;
        try {
            RemoteSessionService telemetryService = scanSession.connection.service;
            String sessionId = scanSession.clientName;
            int taskCode = this.sessionId;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", taskCode);
            Bundle bundleExtra = SessionService.baseExtras();
            SessionCallbackStub asyncCallback = new SessionCallbackStub(scanSession, callback, 3);
            BinderProxyBase proxy = (RemoteSessionServiceProxy) telemetryService;
            // Write order must match the receiving side: client name, then 1 and the bundle, then
            // 1 and the extras bundle, then the callback binder, all sent with transaction code 9.
            Parcel parcel = proxy.newParcel();
            parcel.writeString(sessionId);
            int i = ParcelSupport.flag;
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
            parcel.writeInt(1);
            bundleExtra.writeToParcel(parcel, 0);
            parcel.writeStrongBinder(asyncCallback);
            proxy.transactRecycled(parcel, 9);
        } catch (RemoteException e) {
            // Only RemoteException is caught and logged here; the callback is not invoked on this
            // path.
            SessionService.logger.error(e, "notifySessionFailed");
        }
    }
}
