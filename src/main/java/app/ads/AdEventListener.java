/*
 * Callback contract that tells a listener about named ad events and about an ad becoming ready.
 */
package app.ads;

public interface AdEventListener {
    void onAdEvent(TimestampedEntry state, String eventName);

    void onAdReady(TimestampedEntry state);
}
