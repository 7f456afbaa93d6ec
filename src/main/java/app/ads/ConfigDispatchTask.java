/*
 * Task that stores a config payload and then sends it to a server in the background. It first
 * updates the session manager's config store with the payload. It then picks an endpoint path,
 * either from the EndpointConfig JSON or, when settings came from cache, from resolveValue(), and
 * appends that path to the client's base URL. A ConfigRequest built from the payload, URL, session
 * info, context and a retry flag is wrapped in an AdLoadTask2 with a LanguageListener and run on a
 * new single-thread executor. If the URL is empty or the TaskManager is stopped, the task only
 * logs.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class ConfigDispatchTask extends Task {
    public final ConfigFetcher owner;
    public final JSONObject payload;

    public ConfigDispatchTask(ConfigFetcher fetcher, JSONObject jSONObject) {
        this.owner = fetcher;
        this.payload = jSONObject;
    }

    @Override
    public final void execute() {
        Handlers.ConfigHandler handler = this.owner.holder;
        JSONObject jSONObject = this.payload;
        ((AdSessionManager) handler.manager).configStore.update(jSONObject);
        AdSessionManager adSessionManager = (AdSessionManager) handler.manager;
        TaskManager taskManager = adSessionManager.taskManager;
        ClientInfo clientInfo = adSessionManager.clientInfo;
        String endpoint;
        // When settings are not from cache, the endpoint comes from a nested JSON object under a
        // fixed key. It falls back to config.defaultValue when that object or the key is absent.
        if (!ConfigManager.getInstance().fromCache) {
            EndpointConfig config = adSessionManager.getConfig();
            JSONObject json;
            // Copies the json reference while holding the config's monitor; the lookups below then
            // use that copy outside the lock.
            synchronized (config) {
                json = config.json;
            }
            JSONObject object = json.optJSONObject(StringFog.decrypt("", ""));
            if (object != null) {
                endpoint = object.optString(StringFog.decrypt("", ""), config.defaultValue);
            } else {
                endpoint = config.defaultValue;
            }
        } else {
            endpoint = adSessionManager.getConfig().resolveValue();
        }
        String str = clientInfo.baseUrl;
        StringBuilder sb = new StringBuilder();
        // A null base URL and a null endpoint each become empty strings, so building the URL never
        // throws on them.
        ListUtils.appendAll(sb, str == null ? "" : str, "", "");
        String url = sb.append(endpoint == null ? "" : endpoint).toString();
        AdSessionManager adSessionManager2 = (AdSessionManager) handler.manager;
        SessionInfo sessionInfo = adSessionManager2.session.info;
        Context context = adSessionManager2.context;
        ConfigSettings settings = ConfigManager.getInstance();
        // The check uses inequality, so only an attemptCount exactly equal to getMaxAttempts()
        // disables retry. With a max of 3, a count of 2 allows retry and a count of 3 does not.
        boolean retryAllowed = settings.isEnabled() && settings.attemptCount != settings.getMaxAttempts();
        Dispatch.LanguageListener languageListener = new Dispatch.LanguageListener(handler);
        taskManager.getClass();
        if (!TextUtils.isEmpty(url)) {
            Requests.ConfigRequest request = new Requests.ConfigRequest(jSONObject, url, sessionInfo, context, retryAllowed);
            // Once the TaskManager is stopped, the request is built but dropped after an error
            // log.
            if (taskManager.stopped) {
                AdQualityLogger.error(TaskManager.TAG, StringFog.decrypt("", ""));
                return;
            }
            AdLoadTask2 loadTask = new AdLoadTask2(taskManager, languageListener, request);
            String str2 = ClientConstants.KEY;
            try {
                // Each dispatch creates a fresh single-thread executor. Any Throwable raised while
                // submitting is logged through AdUtils.logThrowable and not propagated.
                Executors.newSingleThreadExecutor().execute(loadTask);
                return;
            } catch (Throwable th) {
                AdUtils.logThrowable(th, ClientConstants.KEY, false, StringFog.decrypt("", ""));
                return;
            }
        }
        // Reached only when the URL is empty: nothing is sent, and a verbose message is logged.
        String tag = TaskManager.TAG;
        AdQualityLogger.verbose(tag, tag, StringFog.decrypt("", ""), true);
    }
}
