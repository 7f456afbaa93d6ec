package app.callbacks;

import com.gallarex.booker.beans.BookInfoContainer;
import com.gallarex.booker.beans.RelativeBookResponse;
import com.gallarex.booker.utils.AppUtils;

import api.ApiService;
import app.net.ApiClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import mvp.BasePresenter;

/**
 * The book detail screen's presenter: asks for the book and its related books together.
 */
public final class IntroductionPresenter extends BasePresenter {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public BookInfoContainer container;

    public IntroductionPresenter(int kind) {
        super(kind);
    }

    @Override
    public final void detach() {
        this.disposables.dispose();
    }

    /**
     * A failed related request gives an empty list, so only the book's own request can fail the
     * load.
     */
    public final void loadInfo(String bookId) {
        ApiService api = ApiClient.createRetrofit().create(ApiService.class);
        Observable.zip(api.getBookInfo(bookId, AppUtils.language),
                        api.getRelativeBooks(bookId, AppUtils.language).onErrorReturnItem(new RelativeBookResponse()),
                        BookInfoContainer::new)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BookInfoObserver(this));
    }
}
