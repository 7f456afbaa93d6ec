/*
 * A task that, for one activity, posts an event to the session's event holder through
 * TaskExecutor, then tracks a second event whose payload is built from the session and the
 * activity. Both steps cast the holder's manager to AdSessionManager, so any other manager type
 * throws ClassCastException.
 */
package app.ads;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

import events.EventHolder;

import org.json.JSONObject;

import session.SessionHolder;

public final class SendEventTask extends Task {
    public final SessionHolder holder;
    public final Activity activity;

    public SendEventTask(SessionHolder sessionHolder, Activity activity) {
        this.holder = sessionHolder;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SessionHolder sessionHolder = this.holder;
        EventHolder eventHolder = ((AdSessionManager) sessionHolder.manager).eventHolder;
        String event = StringFog.decrypt("", "");
        eventHolder.getClass();
        TaskExecutor.post(new PostEventTask(eventHolder, event));
        String eventName = StringFog.decrypt("", "");
        JSONObject payload = SessionHolder.buildPayload(sessionHolder, this.activity);
        ((AdSessionManager) sessionHolder.manager).trackEvent(eventName, payload, null, null);
    }
}
