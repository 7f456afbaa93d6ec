/*
 * Receives the server's answer to the shelf update check started by BookshelfPresenter.syncBooks
 * and decides what the bookshelf fragment shows. A reply with changes goes to a BookUpdateTask run
 * through AsyncTask, which writes the changes to the database and later shows the reloaded list.
 * Other replies show the list at once or show a load error. The presenter's loading flag is
 * cleared in onComplete and onError, which lets the next syncBooks call through.
 */
package app.callbacks;

import android.os.AsyncTask;

import com.gallarex.booker.beans.BookChangeVer4;
import com.gallarex.booker.data.CustomObserver;
import com.gallarex.booker.fragment.BookselfSubFragment;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public final class BookUpdateObserver extends CustomObserver {
    public final BookshelfPresenter presenter;
    /**
     * Snapshot of the shelf list sent with the request; it is shown again when the server reports
     * no change, or when a request fails while a list exists.
     */
    public final List books;

    public BookUpdateObserver(BookshelfPresenter bookshelfPresenter, List list) {
        this.presenter = bookshelfPresenter;
        this.books = list;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        this.presenter.loading = false;
    }

    @Override
    public final void onError(Throwable th) {
        BookshelfPresenter bookshelfPresenter = this.presenter;
        if (bookshelfPresenter.bookList == null) {
            ((BookselfSubFragment) bookshelfPresenter.view).showLoadError();
        } else {
            ((BookselfSubFragment) bookshelfPresenter.view).showBooks(this.books);
        }
        bookshelfPresenter.loading = false;
    }

    @Override
    public final void onNext(Object obj) {
        BookChangeVer4 bookChangeVer42 = (BookChangeVer4) obj;
        // 304: nothing changed on the server side
        if (bookChangeVer42.getCode() == 304) {
            ((BookselfSubFragment) this.presenter.view).showBooks(this.books);
        } else if (bookChangeVer42.getCode() != 0) {
            // Any nonzero code other than 304 is handled like a failed request.
            if (this.presenter.bookList == null) {
                ((BookselfSubFragment) this.presenter.view).showLoadError();
            } else {
                ((BookselfSubFragment) this.presenter.view).showBooks(this.books);
            }
        } else {
            List<BookChangeVer4.Data> data = bookChangeVer42.getData();
            if (data != null) {
                AsyncTask.execute(new BookUpdateTask(this, data, 0));
                return;
            }
            List list = this.presenter.bookList;
            if (list != null) {
                ((BookselfSubFragment) this.presenter.view).showBooks(list);
            } else {
                ((BookselfSubFragment) this.presenter.view).showLoadError();
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
