package rx;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The default scheduler for background work.
 */
public final class SchedulerHolder {
    public static final Scheduler scheduler = Schedulers.io();

    private SchedulerHolder() {
    }
}
