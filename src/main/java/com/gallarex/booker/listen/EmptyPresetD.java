/*
 * Shared static instance of a member-less subclass of TtsLogger.
 */
package com.gallarex.booker.listen;

public final class EmptyPresetD extends TtsLogger {
    public static final EmptyPresetD instance = new EmptyPresetD();
}
