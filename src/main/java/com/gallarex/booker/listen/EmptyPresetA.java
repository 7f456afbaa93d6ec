/*
 * Shared static instance of a member-less subclass of EmptyPresetBase.
 */
package com.gallarex.booker.listen;

public final class EmptyPresetA extends EmptyPresetBase {
    public static final EmptyPresetA instance = new EmptyPresetA();
}
