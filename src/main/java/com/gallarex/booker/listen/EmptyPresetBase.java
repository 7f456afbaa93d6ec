/*
 * Abstract base with no members; EmptyPresetA is its subclass.
 */
package com.gallarex.booker.listen;

public abstract class EmptyPresetBase {}
