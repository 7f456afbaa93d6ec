package app.callbacks;

import com.gallarex.booker.utils.AppUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Takes the answer of a report nobody waits for; the result and any error are only logged.
 */
public final class SilentObserver implements Observer<Object> {
    public final int kind;

    public SilentObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object result) {
        AppUtils.logDebug("SilentObserver", kind + ": " + result);
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.logError("SilentObserver", kind + ": " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
