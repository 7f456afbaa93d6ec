/*
 * Three consecutive int handles for raw resources, 2131820549 to 2131820551.
 */
package com.gallarex.booker;

public final class R$raw {
    public static final int listen_countdown = 2131820549;
    public static final int listen_finish = 2131820550;
    public static final int listen_load_fail = 2131820551;

    private R$raw() {
    }
}
