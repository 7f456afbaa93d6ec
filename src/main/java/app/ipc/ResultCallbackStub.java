/*
 * Server side of ResultCallback: it unpacks incoming transactions and forwards each result to the
 * wrapped ResultReceiver.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultCallbackStub extends Binder implements ResultCallback {
    public static final int DEFAULT_CODE = 0;
    public final ResultReceiver receiver;

    public ResultCallbackStub(ResultReceiver resultReceiver) {
        this.receiver = resultReceiver;
        attachInterface(this, ResultCallback.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        String descriptor = ResultCallback.DESCRIPTOR;
        // Codes 1 to 16777215 are the range for user calls (FIRST to LAST_CALL_TRANSACTION), and
        // only those carry the interface token to check.
        if (DEFAULT_CODE < code && 16777215 >= code) {
            data.enforceInterface(descriptor);
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, which asks for the descriptor. Code 1 is
        // onResult, read in the same order the proxy writes: the code, the null flag, then the
        // Bundle.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            onResult(data.readInt(), 0 != data.readInt() ? Bundle.CREATOR.createFromParcel(data) : null);
            return true;
        }
    }

    @Override
    public final void onResult(int resultCode, Bundle resultData) {
        receiver.send(resultCode, resultData);
    }
}
