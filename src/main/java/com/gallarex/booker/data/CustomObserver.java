package com.gallarex.booker.data;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of the app's request observers: subclasses handle onNext and onError; subscribing and
 * completing do nothing unless overridden.
 */
public abstract class CustomObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
