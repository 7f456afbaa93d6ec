/*
 * Four consecutive int handles for animation resources, 2130772011 to 2130772014, kept in a class
 * that cannot be instantiated.
 */
package com.gallarex.booker;

public final class R$anim {
    public static final int menu_b_come = 2130772011;
    public static final int menu_b_go = 2130772012;
    public static final int menu_t_come = 2130772013;
    public static final int menu_t_go = 2130772014;

    private R$anim() {
    }
}
