/*
 * Loads the user's bookshelf for BookselfSubFragment, first from the local repository and then
 * from the server. syncBooks shows the stored books at once and then asks the server for changes
 * to those ids. BookUpdateObserver and BookUpdateTask finish that work and reset the loading flag.
 * loadBookshelf sends a first-run request instead while a preference flag is unset, and postBooks
 * reports a list of books with type 1 or 0.
 */
package app.callbacks;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.beans.PostData;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.beans.SelfList;
import com.gallarex.booker.fragment.BookselfSubFragment;
import com.gallarex.booker.local.AppPrefs;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;

import app.net.ApiClient;
import api.ApiService;
import app.net.SignedApi;
import cache.SelfBookRepository;
import contract.FragmentHolder;
import display.DisplayUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class BookshelfPresenter extends BasePresenter implements FragmentHolder {
    public SelfList selfList;
    /**
     * Last list read from the repository. BookUpdateObserver checks it for null to choose between
     * showing books and showing a load error, and BookUpdateTask replaces it.
     */
    public List bookList;
    /**
     * While true, further syncBooks calls return at once; it is cleared by BookUpdateObserver, or
     * by syncBooks itself when the shelf is empty.
     */
    public boolean loading;

    public BookshelfPresenter(int kind) {
        super(kind);
    }

    @Override
    public final void detach() {
    }

    public final void loadBookshelf() {
        // The flag is read here but not written, so this branch runs on each call until the flag
        // is set. sex is 1 when AppPrefs.isBoy() is false and 0 when it is true.
        if (!PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("KEY_IS_FIRST_LOADBOOK", false)) {
            int sex = !AppPrefs.isBoy() ? 1 : 0;
            ApiClient.createRetrofit().create(ApiService.class).getFirstBooks(sex, AppUtils.getDeviceId(), AppUtils.language, "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShelfObserver(this, 1));
        } else {
            syncBooks();
        }
    }

    public final void loadLocal() {
        // Shows the stored list with no network request and leaves loading unchanged.
        List syncLoadBooks = this.bookList = SelfBookRepository.syncLoadBooks();
        ((BookselfSubFragment) this.view).showBooks(syncLoadBooks);
    }

    public final void syncBooks() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        List syncLoadBooks = SelfBookRepository.syncLoadBooks();
        this.bookList = syncLoadBooks;
        // The stored books appear before the server replies; a null or empty list skips straight
        // to the end of the method.
        if (syncLoadBooks != null && !syncLoadBooks.isEmpty()) {
            ((BookselfSubFragment) this.view).showBooks(syncLoadBooks);
        }
        if (syncLoadBooks != null && !syncLoadBooks.isEmpty()) {
            // comma separated ids of all shelf books
            StringBuilder sb = new StringBuilder();
            // Ids a, b and c give "a,b,c"; isChecked is cleared on each loaded book along the way.
            for (int i = 0; i < syncLoadBooks.size(); i++) {
                SelfBook selfBook = (SelfBook) syncLoadBooks.get(i);
                selfBook.isChecked = false;
                if (i == syncLoadBooks.size() - 1) {
                    sb.append(selfBook._id);
                } else {
                    sb.append(selfBook._id);
                    sb.append(",");
                }
            }
            // Null until BookUpdateTask has saved a newest novel time.
            String lastNovelUpdateTime = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getString("lastNovelUpdateTime", null);
            if (syncLoadBooks.isEmpty()) {
                lastNovelUpdateTime = null;
            }
            ApiClient.createRetrofit().create(ApiService.class).getBookUpdates(sb.toString(), lastNovelUpdateTime).timeout(180L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BookUpdateObserver(this, syncLoadBooks));
            return;
        }
        // An empty or null shelf needs no server check, so the flag is cleared here rather than by
        // an observer.
        this.bookList = syncLoadBooks;
        ((BookselfSubFragment) this.view).showBooks(syncLoadBooks);
        this.loading = false;
    }

    /**
     * Builds one PostData per book, with type 1 when added is true and 0 otherwise. A null or
     * empty list sends an empty list.
     */
    public final void postBooks(List books, boolean added) {
        ArrayList arrayList = new ArrayList();
        if (books != null && !books.isEmpty()) {
            for (SelfBook selfBook : (List<SelfBook>) books) {
                PostData postData = new PostData();
                postData.chapter = DisplayUtils.getChapterInfo(postData.zs_id = selfBook._id).chapter;
                postData.type = added ? 1 : 0;
                arrayList.add(postData);
            }
        }
        SignedApi.postDataList(arrayList).timeout(180L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SilentObserver(1));
    }
}
