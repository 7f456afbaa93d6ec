/*
 * Keeps the SdkInitTask it is given, fixed at construction, and has no behaviour of its own.
 */
package app.ads;

public final class ServiceHolder {
    public final SdkInitTask source;

    public ServiceHolder(SdkInitTask sdkInitTask) {
        this.source = sdkInitTask;
    }
}
