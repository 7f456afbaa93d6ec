/*
 * Holds three shared static objects: an AllowAllVerifier and a TrustAllHostnameVerifier, both
 * built with kind 0, plus a Lazy value made by ConfigSupplier(10).
 */
package com.qq.wx.offlinevoice.synthesizer;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.setup.ConfigSupplier;

public abstract class HostnameVerifiers {
    public static final AllowAllVerifier defaultVerifier = new AllowAllVerifier(0);
    /**
     * Built on the first call to the Lazy's value, not when the class loads.
     */
    public static final Lazy lazyVerifier = LazyKt.lazy(new ConfigSupplier(10));
    public static final TrustAllHostnameVerifier trustAllVerifier = new TrustAllHostnameVerifier(0);
}
