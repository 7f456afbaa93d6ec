/*
 * Builds the Bundle sent to the on-device processing service for a batch of app events.
 * buildEventBundle always records the event type and app id. Only the CUSTOM_APP_EVENTS type adds
 * serialized events, which it gets from serializeEvents. Both methods return null at once when
 * CrashGuard already reports a crash for this object, and any throwable is passed to
 * CrashGuard.handleThrowable instead of escaping.
 */
package app.events

import android.os.Bundle
import app.analytics.filter.DeprecatedEventFilter
import app.crash.CrashGuard
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.w_2
import org.json.JSONArray

object AppEventsBundler {

    fun serializeEvents(applicationId: String?, appEvents: List<AppEvent>): JSONArray? {
        if (CrashGuard.isCrashing(this)) return null
        try {
            val eventsArray = JSONArray()
            // The deprecated-event filter works on this copy, so the caller's list is never handed
            // to it.
            val eventsToSerialize = ArrayList(appEvents)
            DeprecatedEventFilter.filterDeprecatedEvents(eventsToSerialize)
            // Implicit events are left out unless the settings from w_2.k say otherwise. That
            // includes the case where the lookup returns null or throws.
            var includeImplicitEvents = false
            if (!CrashGuard.isCrashing(this)) {
                try {
                    val settings = w_2.k(applicationId, false)
                    if (null != settings) {
                        includeImplicitEvents = settings.a
                    }
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(this, th)
                }
            }
            for (event in eventsToSerialize) {
                // This reduces to "not implicit, or implicit events allowed". For example, with
                // three events of which one is implicit and the flag false, the array holds two
                // entries.
                if (!event.isImplicit || (event.isImplicit && includeImplicitEvents)) {
                    eventsArray.put(event.jsonObject);
                }
            }
            return eventsArray
        } catch (th2: Throwable) {
            CrashGuard.handleThrowable(this, th2)
        }
        return null
    }

    @JvmStatic
    fun buildEventBundle(type: RemoteServiceWrapper.EventType, applicationId: String?, appEvents: List<AppEvent>): Bundle? {
        if (CrashGuard.isCrashing(AppEventsBundler::class.java)) return null
        try {
            val intent = Bundle()
            intent.putString("event", type.toString())
            intent.putString("app_id", applicationId)
            // Other event types get a bundle with only the event and app_id keys.
            if (RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS != type) {
                return intent
            }
            val eventsJSONArrayString = serializeEvents(applicationId, appEvents)
            // A null result makes the assertion throw, and the catch below turns that into null.
            // An empty array also yields null, so no bundle is built for zero events.
            if (eventsJSONArrayString!!.length() == 0) {
                return null
            }
            intent.putString("custom_events", eventsJSONArrayString.toString())
            return intent
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(AppEventsBundler::class.java, th)
            return null
        }
    }

}
