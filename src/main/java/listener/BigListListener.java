package listener;

/**
 * Taps on a book of a rank list (BigListAdapter).
 */
public interface BigListListener {
}
