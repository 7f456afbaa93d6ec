/*
 * Acts as a multi-purpose holder whose type code, set by the constructor, decides what the untyped
 * fields slot, ref and executor hold and which methods apply. Queue types keep a task deque in
 * slot, the running task in ref and a single-thread pool in executor, and executeNext advances
 * them. When executor holds a map of NetworkStatus by name, it backs getStatus, toJson and
 * hasAdditionalReady. When ref holds a ConfigManager and executor a Context, it handles HTTP
 * config responses, retries failures and reschedules refreshes. The companion scans classes
 * reflectively for fields matching a FieldQuery, reusing slot, ref and executor as buffers.
 */
package app.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import callbacks.Mapper
import callbacks.PairConsumer
import com.ironsource.adqualitysdk.sdk.StringFog
import com.ironsource.adqualitysdk.sdk.i.u5e6
import com.ironsource.adqualitysdk.sdk.i.u628
import holders.Holder
import java.lang.reflect.Field
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.FunctionReferenceImpl
import lambdas.Callback
import loading.LoadTask
import model.Binding
import org.json.JSONException
import org.json.JSONObject
import sending.SendTask
import settings.Provider
import syncing.SyncTask

class WorkerHolder : PairConsumer, AdEventListener
{
    @JvmField val type: Int
    @JvmField var slot: Any? = null
    @JvmField var ref: Any? = null
    @JvmField var executor: Any? = null

    // Every type except 7 gets an empty deque in slot and a one-thread pool in executor with a
    // one-second keep-alive. Type 7 gets an enabled SearchSpec with -1 for start, end, minimum
    // depth and minimum count, and Int.MAX_VALUE for maximum depth, count and results.
    constructor(type: Int)
    {
        when (type)
        {
            3, 4 -> {
                this.type = type
                this.slot = ArrayDeque<Any>()
                this.ref = null
                val poolWorkQueue = LinkedBlockingQueue<Runnable>()
                this.executor = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, poolWorkQueue)
            }

            7 -> {
                val spec = SearchSpec()
                spec.startIndex = -1
                spec.endIndex = -1
                spec.minDepth = -1
                spec.minCount = -1
                spec.maxDepth = Int.MAX_VALUE
                spec.maxCount = Int.MAX_VALUE
                spec.maxResults = Int.MAX_VALUE
                spec.enabled = true
                this.type = type
                this.executor = spec
            }

            else -> {
                this.type = type
                this.slot = ArrayDeque<Any>()
                this.ref = null
                val poolWorkQueue = LinkedBlockingQueue<Runnable>()
                this.executor = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, poolWorkQueue)
            }
        }
    }

    // Sets only the type; slot, ref and executor stay null.
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(executor: Any?, type: Int, slot: Any?, ref: Any?) {
        this.type = type
        this.executor = executor
        this.slot = slot
        this.ref = ref
    }

    constructor(ref: Any?, executor: Any?, slot: Any?, type: Int, flag: Boolean) {
        this.type = type
        this.ref = ref
        this.executor = executor
        this.slot = slot
    }

    // Starts with an empty status map, which getStatus, toJson and hasAdditionalReady read.
    constructor(provider: Provider)
    {
        type = 5
        ref = provider
        executor = HashMap<String, NetworkStatus>()
        Handler(Looper.getMainLooper())
    }

    // Builds two lists parallel to bindings: ref holds each binding's built source and executor
    // each factory's created object. Index i therefore refers to the same binding in all three
    // lists.
    constructor(bindings: List<Binding>)
    {
        type = 12
        slot = bindings
        ref = ArrayList<Any?>(bindings.size)
        executor = ArrayList<Any?>(bindings.size)
        var i = 0
        while (i < bindings.size)
        {
            (ref as ArrayList<Any?>).add(bindings[i].source.build())
            val factory = bindings[i].factory
            (executor as ArrayList<Any?>).add(factory.create())
            i++
        }
    }

    // Both callbacks must be FunctionReferenceImpl instances, or the casts throw.
    constructor(executor: Any?, callback: Callback, callback1: Callback, channel: kotlinx.coroutines.channels.a_2) {
        type = 10
        this.executor = executor
        slot = callback as FunctionReferenceImpl
        ref = callback1 as FunctionReferenceImpl
    }

    override fun onFailure(result: HttpResult?, message: String?)
    {
        // A null result is treated as code -1.
        val code = if (result != null) result.meta.number else -1
        val text = StringFog.decrypt("", "") + code
        Logger.debug(StringFog.decrypt("", ""), text)
        if (code != 403) {
            val manager = ref as ConfigManager
            // For codes other than 403, retryCount is post-incremented and compared to maxRetries.
            // With maxRetries 3, counts 0, 1 and 2 schedule a refresh, and the fourth failure
            // stops. A 403 never reschedules.
            if (manager.retryCount++ < manager.maxRetries()) {
                val manager1 = ref as ConfigManager
                // Reads config under the manager's monitor and takes its configured delay, falling
                // back to retryDelay.
                val config = synchronized(manager1) { manager1.config }
                scheduleRefresh(config.optInt(StringFog.decrypt("", ""), manager1.retryDelay))
                return
            }
        }
    }

    override fun accept(map: Any?, item: Any?)
    {
        // Groups item into map: ref maps the item to a key, executor creates the collection for a
        // new key, and slot maps the item to the stored value. With a first-letter key mapper,
        // "apple" and "avocado" land in one collection under "a", created on first use.
        val groups = map as MutableMap<Any?, Any?>
        val key = (ref as Mapper).apply(item)
        var collection = groups[key] as MutableCollection<Any?>?
        if (collection == null) {
            collection = (executor as Mapper).apply(key) as MutableCollection<Any?>
            groups[key] = collection
        }
        collection.add((slot as Mapper).apply(item))
    }

    fun executeNext()
    {
        // Polls the next queued task, records it in ref as the current one and starts it on the
        // single-thread pool. Type 2 expects LoadTask, type 3 SendTask and every other type
        // SyncTask. An empty deque sets ref to null and starts nothing.
        if (type == 2)
        {
            val task = (slot as ArrayDeque<*>).poll() as LoadTask?
            ref = task
            task?.executeOnExecutor(executor as ThreadPoolExecutor)
            return
        }

        if (type == 3)
        {
            val task = (slot as ArrayDeque<*>).poll() as SendTask?
            ref = task
            task?.executeOnExecutor(executor as ThreadPoolExecutor)
        }
        else
        {
            val task = (slot as ArrayDeque<*>).poll() as SyncTask?
            ref = task
            task?.executeOnExecutor(executor as ThreadPoolExecutor)
        }
    }

    fun getStatus(key: String?): NetworkStatus?
    {
        // Returns null when the map is null or the key is absent. hasAdditionalReady looks up
        // lowercased names here.
        return (executor as HashMap<String?, NetworkStatus>?)?.get(key)
    }

    fun findField(cls: Class<*>, query: FieldQuery?): Field?
    {
        // Locks on FieldLookup and reuses ref as the result list, clearing it on each call. Only
        // the first collected field is returned.
        synchronized(FieldLookup::class.java) {
            if (ref == null) {
                ref = ArrayList<Any?>()
            }
            (ref as ArrayList<*>).clear()
            collectMatchingFields(cls, query, ref as ArrayList<Any?>)
            return if ((ref as ArrayList<*>).isEmpty()) null else (ref as ArrayList<*>)[0] as Field
        }
    }

    fun findFieldOfType(cls: Class<*>, fieldType: Class<*>?): Field?
    {
        // Reuses one FieldQuery kept in slot and changes only its fieldType, so other settings
        // from earlier queries carry over. The nested lock in findField is on the same class, and
        // Java monitors are reentrant.
        synchronized(FieldLookup::class.java) {
            if (slot == null) {
                slot = FieldQuery()
            }
            val query = slot as FieldQuery
            query.fieldType = fieldType
            return findField(cls, query)
        }
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject
    {
        val result = JSONObject()
        // Copies the status values into a new list, so the loop works on a snapshot.
        val list = (executor as HashMap<String, NetworkStatus>?)?.let {
            if (it.isEmpty()) ArrayList<NetworkStatus>() else ArrayList<NetworkStatus>(it.values)
        } ?: ArrayList<NetworkStatus>()

        for (status in list)
        {
            val name = status.name
            // Each network becomes one JSON object keyed by its name. A JSONException while
            // filling an entry is ignored, and the partly filled entry is still added.
            val entry = JSONObject()
            try
            {
                entry.put(JsonKeys.VERSION, status.version)
                if (status.cached)
                {
                    entry.put(StringFog.decrypt("", ""), true)
                }
                entry.put(StringFog.decrypt("", ""), status.state.name)
                // Result fields are added only when the result is not u628.ﾒ. The result name is
                // written only in state u5e6.ﻏ; otherwise null is passed, which JSONObject.put
                // treats as removing the key.
                if (status.result != u628.ﾒ)
                {
                    entry.put(StringFog.decrypt("", ""), if (status.state == u5e6.ﻏ) status.result.name else null)
                    if (status.result == u628.ｋ || status.result == u628.ﾇ)
                    {
                        entry.put(JsonKeys.ADAPTER_VERSION, status.adapterVersion)
                        if (status.result == u628.ﾇ)
                        {
                            entry.put(StringFog.decrypt("", ""), status.details)
                        }
                    }
                }
                // The first duration runs from startTime to initTime and needs a positive initTime
                // and a non-cached status. The second runs from initTime to endTime whenever
                // endTime is positive. Start 1000, init 1300 and end 1800 give 300 and 500.
                if (status.initTime > 0L && !status.cached)
                {
                    entry.put(StringFog.decrypt("", ""), status.initTime - status.startTime)
                }
                if (status.endTime > 0L)
                {
                    entry.put(StringFog.decrypt("", ""), status.endTime - status.initTime)
                }
            }
            catch (ignored: JSONException) {}
            result.put(name, entry)
        }
        return result
    }

    fun scheduleRefresh(delay: Int)
    {
        // Locks the ConfigManager and schedules a RefreshTask for this holder only while a
        // callback is registered. The delay is passed through unchanged.
        synchronized(ref as ConfigManager)
        {
            if ((ref as ConfigManager).callback != null) {
                TaskScheduler.schedule(RefreshTask(this), delay)
            }
        }
    }

    fun collectMatchingFields(cls: Class<*>, query: FieldQuery?, list: ArrayList<Any?>)
    {
        // Locks on the WorkerHolder class and reuses a Holder kept in executor. Its value carries
        // the query, and its number counts down the query's skip across the whole scan. A null
        // query throws at the !!.
        synchronized(WorkerHolder::class.java) {
            if (executor == null) {
                executor = Holder(1)
            }
            val holder = executor as Holder
            holder.value = query
            holder.number = query!!.skip
            collectFields(cls, holder, list)
        }
    }

    override fun accept(result: HttpResult) {
        try {
            val meta = result.meta
            // Any status outside 200–299 goes to onFailure and returns from accept. That early
            // return skips notifyUpdated and the refresh scheduling below.
            val code = meta.number
            val message = meta.value as String?
            if (code < 200 || code > 299) {
                onFailure(result, message)
                return
            }

            // An empty body parses as an empty JSON object.
            val json = if (!TextUtils.isEmpty(result.body)) JSONObject(result.body) else JSONObject()
            if (json.optBoolean(StringFog.decrypt("", ""))) {
                SdkController.getInstance().reset()
            }
            val name = StringFog.decrypt("", "")
            Logger.logJson(name, name, StringFog.decrypt("", ""), json, true)
            // A copy is persisted. The timestamp value is stored only once per manager, and one
            // key is removed before the copy is saved as a string. Both writes are posted to the
            // shared single-thread Handler, so they run off the calling thread and in posting
            // order.
            val copy = JsonUtils.copy(json, false)
            val manager = ref as ConfigManager
            val optLong = copy.optLong(StringFog.decrypt("", ""), 0L)
            if (!manager.timestampSaved) {
                val store = manager.store
                val key = ConfigManager.timestampKey
                val value = "" + optLong
                PersistentStore.getHandler().post(StoreWriteTask(store, key, value))
                manager.timestampSaved = true
            }
            copy.remove(StringFog.decrypt("", ""))
            val store = (ref as ConfigManager).store
            val key = StringFog.decrypt("", "")
            val value = copy.toString()
            PersistentStore.getHandler().post(StoreUpdateTask(store, key, value))
            val timeKey = StringFog.decrypt("", "")
            FieldLookup.label
            // The in-memory json, not the stored copy, receives wall-clock time, elapsed realtime
            // and the device state read from the Context in executor.
            json.put(timeKey, Calendar.getInstance().timeInMillis)
            json.put(StringFog.decrypt("", ""), SystemClock.elapsedRealtime())
            json.put(StringFog.decrypt("", ""), DeviceUtils.getState(executor as Context))
            val duration = result.durationMs
            // If the response carries this field, its value is advanced by half the request
            // duration. A value of 1000 with a duration of 300 becomes 1150.
            if (json.has(StringFog.decrypt("", ""))) {
                try {
                    json.put(StringFog.decrypt("", ""), json.optLong(StringFog.decrypt("", "")) + duration / 2L)
                } catch (ignored: JSONException) {}
            }
            (ref as ConfigManager).update(json)
            (ref as ConfigManager).save()
        } catch (e: Exception) {
            // Any processing error is reported, and errors from reporting itself are ignored.
            // Control then continues to notification and rescheduling.
            val first = StringFog.decrypt("", "")
            val second = StringFog.decrypt("", "")
            try { ErrorReporter.report(first, second, e, false, true, false) } catch (ignored: Throwable) {}
        }
        (ref as ConfigManager).notifyUpdated()
        val manager = ref as ConfigManager
        val config = synchronized(manager) { manager.config }
        // Reschedules with the configured interval, falling back to refreshInterval. An event is
        // then reported only when shouldReport holds and retryCount equals maxRetries exactly.
        scheduleRefresh(config.optInt(StringFog.decrypt("", ""), manager.refreshInterval))
        if ((ref as ConfigManager).shouldReport())
        {
            val manager1 = ref as ConfigManager
            if (manager1.retryCount == manager1.maxRetries()) {
                ErrorReporter.reportEvent(null, StringFog.decrypt("", ""), true, StringFog.decrypt("", ""))
            }
        }
    }

    // Locks this holder. Returns false unless every required network has state u5e6.ﻛ; required
    // means all known names when all is true, otherwise only the primary. It then returns true
    // only if some network outside the required set is also in that state. With a and b both ready
    // and only a required, the result is true; with only a in the map, it is false.
    @Synchronized
    fun hasAdditionalReady(all: Boolean): Boolean
    {
        val names = ArrayList<String>()
        if (all) {
            for (name in AdNetworks.names as List<String>)
            {
                val key = name.lowercase(Locale.getDefault())
                names.add(key)
            }
        } else {
            val key = AdNetworks.primaryName.lowercase(Locale.getDefault())
            names.add(key)
        }

        for (key in names) {
            val status = getStatus(key)
            if (status == null || status.state != u5e6.ﻛ) return false
        }

        val statuses = executor as HashMap<String, NetworkStatus>?
        if (statuses != null) {
            if (statuses.isNotEmpty()) {
                for (key in statuses.keys) {
                    if (names.contains(key)) continue
                    val status = getStatus(key)
                    if (status != null && status.state == u5e6.ﻛ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {

        @JvmStatic
        fun onStatusChanged(holder: WorkerHolder, status: NetworkStatus)
        {
            // Does nothing without a SessionTracker in slot, once the tracker has finished, or
            // when the new state is u5e6.ﾇ, u5e6.ｋ or u5e6.ﾒ.
            val tracker = (holder.slot as SessionTracker?) ?: return
            if (status.state == u5e6.ﾇ || status.state == u5e6.ｋ || status.state == u5e6.ﾒ || tracker.finished) return

            FieldLookup.label
            tracker.lastEventTime = SystemClock.elapsedRealtime()
            tracker.lastState = DeviceUtils.getState(tracker.config.context)

            // Restarts the timeout: pending callbacks are cleared before a fresh TimeoutTask is
            // posted, so only the latest event's timer can fire.
            if (tracker.timeoutEnabled && !tracker.paused)
            {
                tracker.handler?.removeCallbacksAndMessages(null)
                tracker.handler?.postDelayed(TimeoutTask(tracker), tracker.timeoutMs.toLong())
            }
            // In wait-for-all mode, the tracker completes only when no status in the host
            // registry's map is in one of those three states. A null or empty map completes it at
            // once.
            if (tracker.waitForAll)
            {
                val statuses = (tracker.host.registry as WorkerHolder).executor as HashMap<*, *>?
                val list = if (statuses != null && !statuses.isEmpty()) ArrayList<Any?>(statuses.values) else ArrayList<Any?>()
                for (item in list) {
                    val state = (item as NetworkStatus).state
                    if (state == u5e6.ﾇ || state == u5e6.ｋ || state == u5e6.ﾒ) return
                }
                tracker.complete(false)
            }
        }

        @JvmStatic
        fun collectFields(cls: Class<*>, holder: Holder, list: ArrayList<Any?>) {
            // Inherited lookup goes through getAllFields. Otherwise only declared fields are
            // scanned, falling back to public fields if reflection throws an Error. With a null
            // query, no field matches.
            val query = holder.value as FieldQuery?
            val fields: Array<Field>
            if (query != null && query.includeInherited) {
                fields = getAllFields(cls, query.includeInherited, query.inheritDepth, null)
            } else {
                fields = try {
                    cls.declaredFields
                } catch (e: Error) {
                    cls.fields
                }
            }
            for (field in fields) {
                var matched = false
                if (holder.value as FieldQuery? != null) {
                    val required = (holder.value as FieldQuery).requiredModifiers
                    // A field matches when it has every required modifier bit, none of the
                    // excluded bits, a type not in excludedTypes, and a type equal to fieldType
                    // (exact) or assignable to it. Required PRIVATE with excluded STATIC accepts a
                    // private instance field but rejects a private static one.
                    if ((field.modifiers and required) == required) {
                        val current = holder.value as FieldQuery
                        if ((field.modifiers and current.excludedModifiers) == 0 && !current.excludedTypes.contains(field.type)) {
                            val typeQuery = holder.value as FieldQuery
                            val typeMatches = if (typeQuery.exactType) {
                                field.type == (holder.value as FieldQuery).fieldType
                            } else {
                                typeQuery.fieldType.isAssignableFrom(field.type)
                            }
                            if (typeMatches) {
                                // skip the first matches until the counter runs out
                                val skip = holder.number
                                // With skip 2, the first two matches only decrement the counter
                                // and every later match is added, so findField returns the third
                                // match.
                                if (skip == 0) {
                                    matched = true
                                } else {
                                    holder.number = skip - 1
                                }
                            }
                        }
                    }
                }
                if (matched) {
                    // Accessibility is switched on before the field is handed to callers.
                    field.isAccessible = true
                    list.add(field)
                }
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun getAllFields(start: Class<*>?, inherited: Boolean, depth: Int, accepted: List<*>?): Array<Field> {
            // walk up to the first class the filter accepts
            var c = start
            // Walks up from start to the first class that ClassFilters accepts. If none is
            // accepted, an empty array is returned.
            while (c != null && !ClassFilters.accepts(c, accepted)) {
                c = c.superclass
            }
            val empty = arrayOf<Field>()
            if (c != null) {
                var declared = arrayOf<Field>()
                var publicFields = arrayOf<Field>()
                try {
                    declared = c.declaredFields
                } catch (e: Error) {
                }
                try {
                    publicFields = c.fields
                } catch (e: Error) {
                }
                ClassFilters.label
                val length = declared.size
                val length1 = publicFields.size
                // Concatenates the declared and public fields of that class, so a public field
                // declared there appears twice. An Error from either lookup leaves that part
                // empty.
                var all = arrayOfNulls<Field>(length + length1) as Array<Field>
                System.arraycopy(declared, 0, all, 0, length)
                System.arraycopy(publicFields, 0, all, length, length1)
                if (!inherited) {
                    return all
                }
                var superclass = c.superclass
                var level = 0
                // Appends superclass fields one level at a time, and depth counts levels. Depth 1
                // adds only the direct superclass, depth 0 adds none, and a negative depth never
                // equals level, so the walk climbs to the top of the hierarchy.
                while (superclass != null && level != depth) {
                    try {
                        val declaredFields = superclass.declaredFields
                        val size = all.size
                        val size1 = declaredFields.size
                        val merged = arrayOfNulls<Field>(size + size1) as Array<Field>
                        System.arraycopy(all, 0, merged, 0, size)
                        System.arraycopy(declaredFields, 0, merged, size, size1)
                        all = merged
                    } catch (e: Error) {
                    }
                    try {
                        val superFields = superclass.fields
                        val size = all.size
                        val size1 = superFields.size
                        val merged = arrayOfNulls<Field>(size + size1) as Array<Field>
                        System.arraycopy(all, 0, merged, 0, size)
                        System.arraycopy(superFields, 0, merged, size, size1)
                        all = merged
                    } catch (e: Error) {
                    }
                    superclass = superclass.superclass
                    level++
                }
                return all
            }
            return empty
        }
    }
}
