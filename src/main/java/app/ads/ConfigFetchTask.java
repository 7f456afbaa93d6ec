/*
 * When run, hands one fixed event string to a PostEventTask on the executor, using the manager's
 * event holder. It then tracks a second fixed event with an empty JSON payload and null extras.
 * The post is queued before the tracking call runs.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import app.ads.events.EventHolder;

import org.json.JSONObject;

public final class ConfigFetchTask extends Task {

    public final AdSessionManager manager;

    public ConfigFetchTask(AdSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        AdSessionManager manager = this.manager;
        EventHolder eventHolder = manager.eventHolder;
        String text = StringFog.decrypt("", "");
        eventHolder.getClass();
        TaskExecutor.execute(new PostEventTask(eventHolder, text));
        manager.trackEvent(StringFog.decrypt("", ""), new JSONObject(), null, null);
    }
}
