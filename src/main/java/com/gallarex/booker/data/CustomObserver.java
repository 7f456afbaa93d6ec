package com.gallarex.booker.data;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of the app's observers: subclasses answer onNext and onError; subscribing and completion
 * do nothing unless overridden.
 */
public abstract class CustomObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }
}
