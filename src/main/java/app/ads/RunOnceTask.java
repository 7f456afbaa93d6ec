/*
 * Task that runs the wrapped task only for the caller that flips the shared AtomicBoolean from
 * false to true. Tasks sharing one flag run at most once between them.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RunOnceTask extends Task {
    public final AtomicBoolean started;
    public final Task task;

    public RunOnceTask(AtomicBoolean atomicBoolean, Task task2) {
        this.started = atomicBoolean;
        this.task = task2;
    }

    @Override
    public final void execute() {
        if (this.started.compareAndSet(false, true)) {
            this.task.run();
        }
    }
}
