/*
 * Two consecutive int handles for XML resources, 2132082691 and 2132082692.
 */
package com.gallarex.booker;

public final class R$xml {
    public static final int network_security_config = 2132082691;
    public static final int provider = 2132082692;

    private R$xml() {
    }
}
