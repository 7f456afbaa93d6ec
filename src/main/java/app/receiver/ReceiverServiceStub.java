/*
 * Turns an IBinder into a ReceiverService. A null binder stays null, a same-process object
 * registered under the descriptor is returned directly, and any other binder is wrapped in a new
 * proxy.
 */
package app.receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements ReceiverService {
  public static ReceiverService asInterface(IBinder obj) {
    if (obj == null)
      return null; 
    IInterface iin = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
    if (iin != null && iin instanceof ReceiverService)
      return (ReceiverService)iin; 
    ReceiverServiceProxy proxy = new ReceiverServiceProxy();
    proxy.remote = obj;
    return proxy;
  }
}
