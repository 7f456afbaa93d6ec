/*
 * Client side of a Binder interface: sendBundle writes a Bundle into a Parcel, sends it as
 * transaction 1 and returns the int the remote side replies with.
 */
package app.receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements ReceiverService {
  public IBinder remote;

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }

  public final int sendBundle(Bundle b) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
      // The 1 marks the Bundle as present ahead of its contents, following the AIDL convention for
      // non-null parcelables.
      data.writeInt(1);
      b.writeToParcel(data, 0);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      return reply.readInt();
    } finally {
      reply.recycle();
      data.recycle();
    } 
  }
}
