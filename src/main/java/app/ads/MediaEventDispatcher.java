/*
 * Forwards media player events to an AdNetworkRecord. When an event arrives, it builds an argument
 * list from the stored handlers and the event objects. It then calls the record with the stored
 * request, that request's data and the session.
 */
package app.ads;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public final class MediaEventDispatcher implements CompletionCallback {
    public final Session adConfig;
    public final AdNetworkRecord adSource;
    public final List handlers;
    public final ScriptNode request;
    public final BridgeCommands owner;

    public MediaEventDispatcher(BridgeCommands owner, AdNetworkRecord adSource, ScriptNode request, Session adConfig, List handlers) {
        this.owner = owner;
        this.adSource = adSource;
        this.request = request;
        this.adConfig = adConfig;
        this.handlers = handlers;
    }

    @Override
    public final void onMediaEvent(MediaCompletionListener data, MediaPlayer player) {
        // The event values go in as this dispatcher, the completion listener and the player, in
        // that order, and BridgeCommands.buildArgs combines them with the handlers.
        ArrayList args = BridgeCommands.buildArgs(this.owner, this.handlers, new Object[]{this, data, player});
        // Throws NullPointerException if adSource is null, before the call is attempted.
        this.adSource.getClass();
        this.adSource.call(this.request, this.request.data, this.adConfig, args);
    }
}
