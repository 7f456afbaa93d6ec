/*
 * Abstract member-less base type; ListenEventEmitter.emit accepts any subclass.
 */
package com.gallarex.booker.listen;

public abstract class EmptyPresetM {
}
