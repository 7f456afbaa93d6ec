/*
 * Lets a thread wait until a service bind attempt resolves. The latch starts at 1 and is released
 * either by a successful connection, which first stores the binder, or by a null binding, which
 * leaves serviceBinder null. Disconnection changes nothing.
 */
package app.events

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class BindingLatchConnection : ServiceConnection {
    val connectedLatch: CountDownLatch = CountDownLatch(1)
    var serviceBinder: IBinder? = null
    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        this.serviceBinder = serviceBinder
        connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }
}
