/*
 * Acts as a Binder client proxy for the Play in-app update service. Each call packs a Parcel with
 * the interface token, a string, a non-null marker, the Bundle and a callback binder, then sends
 * it. Transaction code 2 requests update info and code 3 starts an update. No reply Parcel is
 * passed, so results come back only through the callback object.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy implements AppUpdateServiceApi, IInterface {
    public final IBinder remote;

    public AppUpdateServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void requestUpdateInfo(String str, Bundle bundle, UpdateInfoCallback updateInfoCallback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        obtain.writeString(str);
        int i = ParcelHelper.marker;
        // Writes the 1 marker that AIDL puts before a non-null parcelable. A null bundle would
        // throw NullPointerException on the next line, before anything is sent.
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(updateInfoCallback);
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting for the service.
            remote.transact(2, obtain, null, 1);
        } finally {
            // Recycles the Parcel even when transact throws RemoteException.
            obtain.recycle();
        }
    }

    @Override
    public final void startInAppUpdate(String str, Bundle bundle, InAppUpdateCallback inAppUpdateCallback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        obtain.writeString(str);
        int i = ParcelHelper.marker;
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(inAppUpdateCallback);
        try {
            remote.transact(3, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
