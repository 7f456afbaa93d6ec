package listener;

/**
 * Told when the user taps a failed load to try again.
 */
public interface RetryListener {
    void onErrorRetry();
}
