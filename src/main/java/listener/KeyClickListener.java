package listener;

/**
 * Taps on a hot search key. key is the key as listed, shown the key in the app's language.
 */
public interface KeyClickListener {
    void onKeyClick(String key, String shown);
}
