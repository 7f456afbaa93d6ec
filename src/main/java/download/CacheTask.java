package download;

import com.gallarex.booker.data.down.ItemCache;
import com.gallarex.booker.service.CahceChaptersService;

/**
 * One book in the cache service: it is listed while active, and cancel() takes it off the list
 * and tells the download manager.
 */
public final class CacheTask {
    public final CahceChaptersService service;
    public final int id;
    public final ItemCache item;
    public volatile boolean isActive;

    public CacheTask(CahceChaptersService service, int id, ItemCache item, ItemCache shown) {
        this.service = service;
        this.id = id;
        this.item = item;
        this.isActive = true;
        service.downloadTasks.put(id, this);
        service.broadcastCache("action.ADD_ACTION", shown);
    }

    public void cancel() {
        if (!isActive) {
            return;
        }
        isActive = false;
        synchronized (service) {
            service.downloadTasks.remove(id);
        }
        service.broadcastCache("action.DELETE_ACTION", item);
    }
}
