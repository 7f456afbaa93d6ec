/*
 * Completes IntroductionPresenter.loadInfo: the zipped book-and-related answer arrives in onNext,
 * is checked, then stored on the presenter and shown. onSubscribe lets the presenter's detach
 * dispose the request.
 */
package app.callbacks;

import com.gallarex.booker.activity.IntroductionActivity;
import com.gallarex.booker.beans.BookInfo;
import com.gallarex.booker.beans.BookInfoContainer;
import com.gallarex.booker.data.CustomObserver;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Receives the book and its related books for IntroductionActivity. A book answer without data
 * (an unknown id, code 404) counts as an error.
 */
public final class BookInfoObserver extends CustomObserver {
    public final IntroductionPresenter presenter;

    public BookInfoObserver(IntroductionPresenter introductionPresenter) {
        this.presenter = introductionPresenter;
    }

    @Override
    public final void onError(Throwable th) {
        ((IntroductionActivity) this.presenter.view).showError();
    }

    @Override
    public final void onNext(Object obj) {
        BookInfoContainer container = (BookInfoContainer) obj;
        BookInfo info = container.getInfo();
        // A non-zero code or missing data goes to showError without touching presenter.container,
        // which keeps any earlier answer.
        if (info == null || info.code != 0 || info.data == null) {
            onError(null);
            return;
        }
        this.presenter.container = container;
        ((IntroductionActivity) this.presenter.view).showInfo(info.data);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Added to presenter.disposables so detach cancels a request still in flight.
        this.presenter.disposables.add(disposable);
    }
}
