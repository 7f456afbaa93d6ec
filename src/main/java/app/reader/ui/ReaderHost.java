package app.reader.ui;

/**
 * Receives the mark menu's actions.
 */
public interface ReaderHost {
}
