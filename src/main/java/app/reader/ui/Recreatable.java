package app.reader.ui;

/**
 * Abstraction for triggering an activity recreation.
 */
public interface Recreatable {

    /** Trigger recreation of the reading screen. */
    void recreate();
}
