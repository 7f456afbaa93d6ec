package app.http;

import app.ads.SexSelectListener;

public interface Limits {
    /**
     * A single shared instance, created once when the interface is initialized.
     */
    public static final SexSelectListener DEFAULT_POOL = new SexSelectListener(20);
}
