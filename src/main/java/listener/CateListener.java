package listener;

/**
 * Taps on a tag of the book store grid (TagAdapter).
 */
public interface CateListener {
}
