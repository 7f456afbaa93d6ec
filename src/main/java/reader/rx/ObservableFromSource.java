package reader.rx;

import io.reactivex.rxjava3.internal.operators.observable.m0_2;

import app.rx.Observable;
import app.rx.ObservableSource;
import app.rx.RxObserver;

/**
 * An {@link Observable} that wraps an {@link ObservableSource}.
 * Each subscriber is adapted via {@link m0_2} and subscribed to the
 * wrapped source.
 */
public final class ObservableFromSource extends Observable {

    /** The wrapped observable source. */
    public final ObservableSource source;

    /**
     * Constructs an observable backed by the given source.
     *
     * @param source the observable source to wrap
     */
    public ObservableFromSource(final ObservableSource source) {
        this.source = source;
    }

    /**
     * Subscribes the given observer by wrapping it in an {@link m0_2}
     * and subscribing that to the wrapped source.
     *
     * @param observer the observer
     */
    @Override
    public final void subscribeActual(final RxObserver observer) {
        // A new wrapper is made for each subscription, so this class keeps no per-subscriber
        // state.
        m0_2 operatorObserver =
                new m0_2(observer);
        // The wrapped source is subscribed once per observer, not shared between observers.
        this.source.subscribe(operatorObserver);
    }
}
