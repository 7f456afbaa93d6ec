/*
 * Records one impression event JSON in the manager's event store, then strips the manager's
 * excluded keys from that same object. The stripped JSON is wrapped in an EventData and dispatched
 * through the request holder with a ShutdownTask callback.
 */
package app.ads;

import org.json.JSONObject;

public final class ImpressionTask extends Task {
    public final TaskSource owner;
    public final JSONObject payload;

    public ImpressionTask(TaskSource taskSource, JSONObject eventJson) {
        this.owner = taskSource;
        this.payload = eventJson;
    }

    @Override
    public final void run() {
        ConfigurableHandler handler = this.owner.handler;
        JSONObject eventJson = this.payload;
        ((AdSessionManager) handler.context).events.record(eventJson);
        AdSessionManager manager = (AdSessionManager) handler.context;
        ShutdownTask sendTask = new ShutdownTask(handler);

        synchronized (manager.holder) {
        }

        manager.stripExcludedKeys(eventJson);
        manager.holder.getClass();
        EventData persistableEvent = new EventData(eventJson);
        ChainBuilder writeLogTaskBuilder = new ChainBuilder(persistableEvent);
        ConfigRecord config = manager.getConfig();
        int eventSize = config.getLimit();
        // The chain takes the config's rate and limit before dispatch, and is built and sent only
        // after the dispatch has been posted.
        writeLogTaskBuilder.apply(config.getRate(), eventSize);
        manager.holder.dispatchEvent(persistableEvent, sendTask);
        manager.sendEvent(writeLogTaskBuilder.build());
    }
}
