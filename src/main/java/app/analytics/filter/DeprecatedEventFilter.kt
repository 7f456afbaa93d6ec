/*
 * Reads per-event rules from a JSON string in the app settings and drops deprecated events from a
 * batch of AppEvents. refreshDeprecatedRules fills the shared name set and parameter rule list
 * under the object's lock. filterDeprecatedEvents only reads the name set, and only when enabled
 * is true. Neither method sets enabled. Both return at once when CrashGuard reports this object as
 * crashing. The filter hands any Throwable to CrashGuard. The refresh drops Exceptions silently
 * and passes only other Throwables on.
 */
package app.analytics.filter

import com.facebook.appevents.AppEvent
import com.facebook.internal.L
import com.facebook.internal.w_2
import com.facebook.q_2

import crashguard.CrashGuard

import org.json.JSONObject

/**
 * 删除 event 中的废弃事件
 */
object DeprecatedEventFilter {
    /**
     * One rule per settings entry not marked as a whole deprecated event, holding its parameter
     * names. Cleared and rebuilt on each refresh that has a non-empty string.
     */
    @JvmField
    val deprecatedParamRules: ArrayList<DeprecatedParamRule> = ArrayList<DeprecatedParamRule>()
    /**
     * Never cleared, so a name added by one refresh stays through later ones.
     */
    @JvmField
    val deprecatedEventNames: HashSet<String?> = HashSet<String?>()
    /**
     * False by default, so filtering does nothing until a caller sets it.
     */
    @JvmField
    var enabled: Boolean = false

    // 从应用设置中读取废弃事件和废弃参数规则
    @Synchronized
    fun refreshDeprecatedRules() {
        if (CrashGuard.isCrashing(this)) {
            return
        }

        try {
            // When settings are null, the collections keep whatever earlier refreshes put there.
            val settings = w_2.k(q_2.b(), false)
            if (settings == null) {
                return
            }

            val jsonString = settings.l
            // A null or empty string also leaves both collections unchanged.
            if (jsonString != null && jsonString.length > 0) {
                val json = JSONObject(jsonString)
                deprecatedParamRules.clear()
                val keys = json.keys()

                while (keys.hasNext()) {
                    val eventName = keys.next()
                    val eventJSON = json.getJSONObject(eventName)

                    // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}
                    // adds a to the name set and a rule for b with ["x"]. An entry with neither
                    // key gets a rule with an empty list. A value that is not an object throws,
                    // the Exception catch swallows it, and the entries parsed before it stay.
                    if (eventJSON.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(eventName)
                    } else {
                        val deprecatedParams = eventJSON.optJSONArray("deprecated_param")
                        val rule = DeprecatedParamRule()
                        rule.eventName = eventName
                        rule.deprecatedParams = ArrayList<String?>()
                        if (deprecatedParams != null) {
                            rule.deprecatedParams = L.f(deprecatedParams)
                        }
                        deprecatedParamRules.add(rule)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
        }
    }

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashGuard.isCrashing(DeprecatedEventFilter::class.java)) {
            return
        }

        try {
            if (!enabled) {
                return
            }

            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    // Removing through the iterator keeps the loop valid. Calling events.remove
                    // here would throw ConcurrentModificationException.
                    iterator.remove()
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(DeprecatedEventFilter::class.java, th)
        }
    }
}
