/*
 * Delivers one page of search results to the navigation screen and registers its subscription with
 * the NaviState that started the search, so that state's detach cancels it. Only pages holding at
 * least one book raise loadedCount, which searchBooks sends as the next page offset. Errors are
 * dropped.
 */
package app.callbacks;

import com.gallarex.booker.activity.NagivateActivity;
import com.gallarex.booker.beans.NaviBook;
import com.gallarex.booker.beans.NaviBookList;
import com.gallarex.booker.data.CustomObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * 书籍列表的订阅者
 */
public final class BookListObserver extends CustomObserver {
   public BookListObserver(final NaviState naviPresenter, final String bookListKey, final boolean loadMore) {
      state = naviPresenter;
      sourceKey = bookListKey;
      append = loadMore;
   }

   public void onError(final Throwable t) {
   }

   /**
    * A null or empty page still reaches showBooks; only the count is skipped.
    */
   public void onNext(final Object object) {
      final NaviBookList bookList = (NaviBookList) object;
      if (bookList != null) {
         final List<NaviBook> books = bookList.books;
         if (books != null && !books.isEmpty()) {
            this.state.loadedCount++;
         }
      }
      ((NagivateActivity) this.state.view).showBooks(bookList, this.sourceKey, this.append);
   }

   public void onSubscribe(final Disposable disposable) {
      this.state.subscription.add(disposable);
   }

   private final NaviState state;
   private final String sourceKey;
   private final boolean append;
}
