/*
 * Exposes the name of an ad provider and the DeviceSignals object tied to it.
 */
package app.ads;

public interface NamedAdProvider {
    String getName();

    DeviceSignals getAdUnit();
}
