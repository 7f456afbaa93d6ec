package reader.rx;

import app.rx.Observer;
import app.rx.ObservableSource;
import app.rx.SubscribableSource;

/**
 * An {@link ObservableSource} that hands each observer to a wrapped
 * {@link SubscribableSource}.
 *
 * @see ObservableFromSource
 */
public final class ObservableDelegate extends ObservableSource {

    /** The wrapped subscribable source. */
    public final SubscribableSource source;

    /**
     * Constructs a delegate wrapping the given subscribable source.
     *
     * @param source the subscribable source to delegate to
     */
    public ObservableDelegate(final SubscribableSource source) {
        // subscribeActual casts the source to ObservableSource, so it must also be one, or every
        // subscribe throws ClassCastException.
        this.source = source;
    }

    /**
     * Subscribes the given observer to the wrapped source.
     *
     * @param observer the observer to subscribe
     */
    @Override
    public final void subscribeActual(final Observer observer) {
        ((ObservableSource) this.source).subscribe(observer);
    }
}
