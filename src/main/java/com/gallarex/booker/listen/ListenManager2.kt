/*
 * Publishes the playing flag to the shared PlayingStateStore.
 */
package com.gallarex.booker.listen

private fun ListenManager.updatePlaying(it: Boolean) {
    PlayingStateStore.playingState.value = it
}
