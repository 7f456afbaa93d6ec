/*
 * Writes one key/value pair into the owner PersistentStore when run, so the write can be scheduled
 * as a task.
 */
package app.ads;

public final class KeyValueWriter extends Task {
    public final String key;
    public final PersistentStore owner;
    public final String value;

    public KeyValueWriter(PersistentStore owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        this.owner.write(this.key, this.value);
    }
}
