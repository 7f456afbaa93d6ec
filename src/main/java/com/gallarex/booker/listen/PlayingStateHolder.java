package com.gallarex.booker.listen;

import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class PlayingStateHolder {
    // Touches the provider so its store gets initialized
    static {
        PlayingStateStore store = PlayingStateProvider.instance;
    }

    /**
     * Returns the store's flow, which starts as Boolean.FALSE.
     */
    public static MutableStateFlow getPlayingState() {
        return PlayingStateStore.playingState;
    }
}
