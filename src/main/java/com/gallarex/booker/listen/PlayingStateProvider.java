/*
 * Interface constant re-exposing PlayingStateStore's shared instance to other code.
 */
package com.gallarex.booker.listen;

public interface PlayingStateProvider {
    public static final PlayingStateStore instance = PlayingStateStore.instance;
}
