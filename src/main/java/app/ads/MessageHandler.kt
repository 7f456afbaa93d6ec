/*
 * Dispatches messages by the kind fixed at construction: 0 serves a pending queue on a supplied
 * looper, and 1 serves a service connection on the constructing thread's looper. For kind 1, a
 * message whose what matches the connection's code hands over its data, or null when an error type
 * is present, and then unbinds the connection.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.facebook.internal.E_2
import y0.a_2

class MessageHandler : Handler {

	@JvmField
	val kind: Int

	@JvmField
	val target: Any

	constructor(queue: PendingQueue, looper: Looper) : super(looper) {
		kind = 0
		target = queue
	}

	constructor(e: E_2) : super() {
		kind = 1
		target = e
	}

	final override fun handleMessage(msg: Message) {
		when (kind) {
			0 -> {
				if (!(msg.what != 1)) {
					val queue = target as PendingQueue
					var pending = arrayOfNulls<AdUtils>(0)
					while (true) {
						var i: Int
						// The lock covers only the snapshot and the clear, so producers can keep
						// adding while a batch is handled outside it.
						synchronized(queue.lock) {
							i = queue.pending.size
							if (i <= 0) return
							pending = arrayOfNulls(i)
							queue.pending.toArray(pending)
							queue.pending.clear()
						}
						if (i <= 0) return
						val element = pending[0]
						throw NullPointerException()
					}
				}
				super.handleMessage(msg)
				return
			}

			else -> {
				if (a_2.b(this)) return
				try {
					if (a_2.b(this)) return
					try {
						val conn = target as E_2
						if (!(msg.what != conn.g)) {
							val data = msg.data
							if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
								conn.a(null)
							} else {
								conn.a(data)
							}
							try {
								// Unbinding a connection that is no longer bound throws
								// IllegalArgumentException, which is ignored here.
								conn.a.unbindService(conn)
							} catch (ex: IllegalArgumentException) {
							}
						}
					} catch (e: Throwable) {
						a_2.a(this, e)
					}
				} catch (e: Throwable) {
					a_2.a(this, e)
				}
			}
		}
	}

}
