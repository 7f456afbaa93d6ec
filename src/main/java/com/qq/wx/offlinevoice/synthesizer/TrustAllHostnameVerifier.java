/*
 * Hostname check that, for kind 0 and every other kind, asks the platform default from
 * HttpsURLConnection.getDefaultHostnameVerifier, so its answer is always that verifier's answer
 * for the same host and session.
 */
package com.qq.wx.offlinevoice.synthesizer;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    public final int kind;

    public TrustAllHostnameVerifier(int kind) {
        this.kind = kind;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        // Both branches return the same call, so kind never changes the outcome.
        switch (this.kind) {
            case 0:
                AllowAllVerifier verifier = HostnameVerifiers.defaultVerifier;
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            default:
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
