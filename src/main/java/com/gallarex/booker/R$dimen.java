/*
 * Four int handles for dimension resources, in two consecutive pairs that lie far apart.
 */
package com.gallarex.booker;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165265;
    public static final int activity_vertical_margin = 2131165266;
    public static final int pop_tv_size = 2131166012;
    public static final int pop_tv_size_small = 2131166013;

    private R$dimen() {
    }
}
