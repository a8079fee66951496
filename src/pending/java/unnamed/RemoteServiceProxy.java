/*
 * Client proxy that writes the interface token and a string array into a parcel and sends it to
 * the remote binder as transaction 1. The flag value 1 makes the call one-way, so no reply parcel
 * is passed. The parcel is recycled whether or not the transaction throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteStringArrayService {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void writeStringArray(String[] strArr) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(RemoteStringArrayService.DESCRIPTOR);
            obtain.writeStringArray(strArr);
            this.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
