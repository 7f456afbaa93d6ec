package app.callbacks;

import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.data.BookProgress;

import java.util.List;

import cache.SelfBookRepository;
import contract.ChapterSource;
import display.DisplayUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import mvp.BasePresenter;
import reader.page.PageLoader;

/**
 * The reader's presenter: the book, at the place it was last read, and its chapters. The chapters
 * kept on the device come first (ChapterLoadHandler), then the server's chapter list.
 */
public final class BookDataSource extends BasePresenter implements ChapterSource {
    public SelfBook book;
    public List chapters;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BookDataSource(SelfBook book) {
        super(0);
        this.book = book;
        BookProgress progress = DisplayUtils.getChapterInfo(book._id);
        book.currChar = progress.chapter;
        book.currPage = progress.page;
        book.currChapterOffset = progress.chapterOffset;
    }

    public void loadChapters() {
        disposables.add(Observable.create(new ChapterLoadHandler(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChapterLoadHandler(this, 1), new ChapterLoadHandler(this, 0)));
    }

    /**
     * After the chapters on the device: the server's chapter list.
     */
    public void onChaptersLoaded() {
        PageLoader loader = ((BookContentActivity) view).pageLoader;
        if (loader != null) {
            loader.requestChapterList(false);
        }
    }

    /**
     * A book on the shelf keeps its place and its chapter list's code there.
     */
    public void saveBook() {
        if (book != null && SelfBookRepository.existsById(book._id)) {
            SelfBookRepository.saveBook(book);
        }
    }

    /**
     * Puts the books on the shelf (the reader's "add to shelf" when leaving).
     */
    public void addBooks(List books) {
        SelfBookRepository.saveBooks(books);
    }

    @Override
    public void detach() {
        disposables.clear();
    }
}
