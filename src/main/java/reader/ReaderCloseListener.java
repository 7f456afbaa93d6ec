package reader;

/**
 * Closes the reader, e.g. once its book has been handled on leaving.
 */
public interface ReaderCloseListener {
    void closeActivity();
}
