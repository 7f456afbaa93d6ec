/*
 * Reads the value stored under key in the owner store when the task runs. It then hands a ShowTask
 * built from this task and that value to TaskExecutor.
 */
package app.ads;

public final class DeferredPoster extends Task {
    public final PersistentStore owner;
    public final String key;
    public final PersistentStore other;

    public DeferredPoster(PersistentStore owner, String key, PersistentStore other) {
        this.owner = owner;
        this.key = key;
        this.other = other;
    }

    @Override
    public final void run() {
        String value = this.owner.read(this.key);
        TaskExecutor.execute(new ShowTask(this, value));
    }
}
