/*
 * Wraps one untyped delegate whose runtime type depends on the constructor used. Each method casts
 * the delegate to the type it needs: an IntArray for screen bounds, an Interpreter for evaluation,
 * an EncryptedStorage for encrypted key-value access, a WorkerHolder for search setup, or a
 * ValueConsumer for run. A method called on an instance built with a different delegate throws
 * ClassCastException. getHandler lazily creates one shared background Handler, and WorkerHolder
 * posts its store writes to it.
 */
package app.ads

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.view.View
import callbacks.Action
import callbacks.ValueConsumer
import com.ironsource.adqualitysdk.sdk.StringFog
import com.ironsource.adqualitysdk.sdk.i.u725
import geometry.Bounds
import org.json.JSONObject
import signals.Signal

class PersistentStore : Evaluator, Action
{
    @JvmField val delegate: Any

    // Kind 3 builds a WorkerHolder of type 7, whose executor is the SearchSpec that prepare fills.
    // Kind 5 keeps a SharedPreferences. Any other kind keeps a two-slot IntArray that
    // getViewBounds uses.
    constructor(kind: Int) {
        when (kind) {
            3 -> delegate = WorkerHolder(7)
            5 -> {
                val sharedPreferences = com.facebook.q_2.a()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                delegate = sharedPreferences
            }
            else -> delegate = IntArray(2)
        }
    }

    constructor(delegate: Any) {
        this.delegate = delegate
    }

    constructor(context: Context, str: String, name: String?) {
        this.delegate = EncryptedStorage(context, str, name)
    }

    fun getViewBounds(view: View?): JSONObject
    {
        if (view != null)
        {
            val width = view.width
            val height = view.height
            // The same two-slot array is reused as the output buffer on every call.
            // getLocationOnScreen writes x into index 0 and y into index 1.
            val location = delegate as IntArray

            view.getLocationOnScreen(location)
            return Bounds.toJson(location[0], location[1], width, height)
        }

        // A null view yields an all-zero bounds object instead of failing.
        return Bounds.toJson(0, 0, 0, 0)
    }

    override fun evaluate(list: ArrayList<*>): Any?
    {
        val interpreter = delegate as Interpreter
        val value = interpreter.evaluateList(list)
        // Only object or undefined results pass. Any other value is reported through the
        // interpreter, and then a NullPointerException is thrown.
        if (value !is ObjectValue && value !is UndefinedValue)
        {
            interpreter.fail(StringFog.decrypt("", "") + value)
            throw NullPointerException()
        }
        return value
    }

    override fun run() {
        val signal = Signal.INSTANCE
        (delegate as ValueConsumer).accept(signal)
    }

    fun remove(str: String?)
    {
        val storage = delegate as EncryptedStorage

        try
        {
            val table = storage.table as KeyValueTable
            // The delete runs while holding the table's monitor. Any Throwable ends the call
            // quietly, so the caller is not told whether a row was removed.
            synchronized(table) {
                table.db.delete(KeyValueTable.TABLE_NAME, StringFog.decrypt("", ""), arrayOf(str))
            }
        }
        catch (throwable: Throwable)
        {
            return
        }
    }

    fun prepare(target: QueryTarget?, items: List<*>?, index: Int): WorkerHolder
    {
        // Reuses the single WorkerHolder and its SearchSpec, overwriting the previous target,
        // items and index on each call. A null target throws at the !! after slot, ref, items and
        // index have already been changed.
        val holder = delegate as WorkerHolder
        holder.slot = target
        holder.ref = null
        val spec = holder.executor as SearchSpec
        spec.items = items
        spec.index = index
        spec.targetClass = target!!.javaClass
        spec.parent = null
        return holder
    }

    fun read(str: String): String?
    {
        val storage = delegate as EncryptedStorage

        try
        {
            // A missing key returns null, and an empty stored value is returned without
            // decryption. A u725 failure while decrypting returns "", and any other Throwable
            // returns null.
            val stored = (storage.table as KeyValueTable).get(str) ?: return null
            return if (!TextUtils.isEmpty(stored))
            {
                try {
                    (storage.cipher as StringCipher).decrypt(stored)
                } catch (ignored: u725) {
                    ""
                }
            } else stored
        }
        catch (throwable: Throwable)
        {
            return null
        }
    }

    fun write(str: String?, str2: String?)
    {
        val storage = delegate as EncryptedStorage

        try
        {
            // The value is encrypted before it reaches the table, so read must use the same cipher
            // to recover it. Any Throwable is swallowed.
            val encrypted = (storage.cipher as StringCipher).encrypt(str2)
            (storage.table as KeyValueTable).put(str, encrypted)
        }
        catch (throwable: Throwable)
        {
        }
    }

    companion object {
        @JvmField
        var handler: Handler? = null

        @JvmStatic
        fun getHandler(): Handler
        {
            // Creation is locked on the class, so concurrent first callers share one HandlerThread
            // and Handler. Later calls return the cached instance.
            synchronized(PersistentStore::class.java)
            {
                var current = handler
                if (current == null)
                {
                    val handlerThread = HandlerThread(StringFog.decrypt("", ""))
                    handlerThread.start()
                    current = Handler(handlerThread.looper)
                    handler = current
                }
                return current
            }
        }
    }
}
