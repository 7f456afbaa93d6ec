/*
 * Client side of ResultCallback: it writes onResult's arguments into a Parcel and sends them
 * through the remote IBinder.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultCallbackProxy implements ResultCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onResult(int resultCode, Bundle resultData) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            // The token must match what ResultCallbackStub enforces. The 1/0 int before the Bundle
            // lets the receiver tell a null Bundle from a present one.
            parcel.writeInterfaceToken(ResultCallback.DESCRIPTOR);
            parcel.writeInt(resultCode);
            if (resultData != null) {
                parcel.writeInt(1);
                resultData.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply Parcel is needed and the call returns
            // without waiting.
            remote.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }
}
