/*
 * One object is both the source and the success or error consumer of an RxJava chain. subscribe
 * reads the cached chapters for the presenter's book, stamps the book's read time and read millis,
 * then emits the list once and completes. accept then branches on kind. Both branches finish by
 * calling presenter.onChaptersLoaded, so the presenter is told that loading ended whether it
 * worked or not.
 */
package app.callbacks

import cache.ChapterCacheUtils
import cache.SelfBookRepository
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.TimeUtils
import app.util.AppUtils.localizeTextOrEmpty
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer

/**
 *  Emits the locally cached chapters of the presenter's book and handles the result:
 *  kind 1 shows the loaded chapters, any other kind logs the loading error.
 */
 class ChapterLoadHandler(val presenter: BookDataSource, val kind :Int) : ObservableOnSubscribe<Any>, Consumer<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val chapters = ChapterCacheUtils.getChaptersByBookId(presenter.book.get_id())
        val localBook = presenter.book
        // The timestamps are set on every subscription, before the chapters are emitted.
        localBook.readTime = TimeUtils.getCurrentDateTime()
        localBook.readMills = System.currentTimeMillis()
        emitter.onNext(chapters)
        emitter.onComplete()
    }

    override fun accept(t: Any) {
        when(kind){
            1->{
                // The value is cast by kind alone, so a handler of kind 1 must only receive the
                // emitted list and any other kind must only receive a Throwable, or the cast
                // throws ClassCastException.
                val chapters1 = t as List<*>
                presenter.chapters = chapters1
                val existsById = SelfBookRepository.existsById(presenter.book._id)
                (presenter.view as BookContentActivity).bookSaved = existsById
                val bookName = presenter.book.bookName
                (presenter.view as BookContentActivity).tvTitle.text = bookName.localizeTextOrEmpty()
                // A null or empty chapter list leaves the chapter view untouched, but the title
                // and saved flag above are still updated.
                if (presenter.chapters != null && presenter.chapters!!.isNotEmpty()) {
                    (presenter.view as BookContentActivity).showChapters(presenter.book, presenter.chapters)
                }
                presenter.onChaptersLoaded()
            }
            else->{
                val e = t as Throwable
                AppUtils.logError(
                    "loadChapters",
                    "加载本地章节失败: " + e.message
                )

                presenter.onChaptersLoaded()
            }
        }
    }
}
