/*
 * Shared EmptyPresetM instance, passable as an event to ListenEventEmitter.emit.
 */
package com.gallarex.booker.listen;

public final class EmptyPresetJ extends EmptyPresetM {
    public static final EmptyPresetJ instance = new EmptyPresetJ();
}
