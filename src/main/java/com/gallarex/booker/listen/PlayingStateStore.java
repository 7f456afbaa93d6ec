/*
 * Holds one static state flow of a Boolean playing flag, starting false; collectors get its latest
 * value.
 */
package com.gallarex.booker.listen;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlayingStateStore {
    public static final PlayingStateStore instance = new PlayingStateStore();
    public static final MutableStateFlow playingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
