/*
 * Member-less final class with one shared static instance.
 */
package com.gallarex.booker.listen;

public final class EmptyPresetE {
    public static final EmptyPresetE instance = new EmptyPresetE();
}
