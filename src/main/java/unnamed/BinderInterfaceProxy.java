/*
 * Base for binder client proxies: newParcel starts a request stamped with the interface
 * descriptor, and transactRecycled sends it to the remote binder and then recycles it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderInterfaceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderInterfaceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel newParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public final void transactRecycled(Parcel parcel, int code) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed; the parcel is recycled
            // even if transact throws, so callers must not touch it afterwards.
            remote.transact(code, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }
}
