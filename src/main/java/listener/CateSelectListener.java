package listener;

/**
 * Taps on a category cell of the book store grid (CateTagAdapter).
 */
public interface CateSelectListener {
}
