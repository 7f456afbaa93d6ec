package com.gallarex.booker.listen;

import kotlinx.coroutines.flow.a0_2;
import kotlinx.coroutines.flow.h_2;

public final class PlayingStateStore {
    public static final PlayingStateStore instance = new PlayingStateStore();
    /**
     * Starts as Boolean.FALSE until something sets it.
     */
    public static final a0_2 playingState = h_2.c(Boolean.FALSE);
}
