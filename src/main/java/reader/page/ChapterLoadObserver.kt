/*
 * Handles the result of one chapter-content request for a PageLoader. A response with code 0 or
 * 409 and non-empty text stores the returned chapter code on the chapter, updates its database row
 * if one exists, and writes the text to the chapter cache. It then drops the chapter from the
 * loader's loading list and prefetches around it. A code-0 response whose catalog code differs
 * from the book's clears the loader's requested and loading sets and reloads the chapter list.
 * onError also clears those entries, and marks the shown chapter failed when offline.
 */
package reader.page

import cache.ChapterCacheUtils
import com.gallarex.booker.beans.ChapterContentResponse
import com.gallarex.booker.dao.RealChapterDao
import com.gallarex.booker.data.CustomObserver
import com.gallarex.booker.data.book.RealChapter
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.view.read.TxtChapter
import db.AppDatabase
import io.reactivex.rxjava3.disposables.Disposable

class ChapterLoadObserver(
  val pageLoader                      : PageLoader,
  val chapterIndex                    : Int,
  val chapter                         : RealChapter
) : CustomObserver<Any>() {

  override fun onSubscribe(d: Disposable) {
    // The subscription is kept in disposables together with the loader's other subscriptions.
    pageLoader.disposables.add(d)
  }
  override fun onNext(value: Any) {
    // Any other value type makes this cast throw ClassCastException.
    val response: ChapterContentResponse = value as ChapterContentResponse
    AppUtils.logDebug("NetPageLoader", "章节加载成功：$response")
    // Both codes count as success here, but only code 0 can start the catalog reload below.
    if (response.data != null && (response.code == 0 || response.code == 409) && !response.data.b
        .isEmpty()
    ) {
      val chapterCode: String = response.data.c
      val catalogCode: String = response.data.catalogCode
      // The server reports a different catalog: reload the chapter list
      if (response.code == 0 && !catalogCode.equals(
          pageLoader.book.categoryCacheCode
        ) && "0" != catalogCode
      ) {
        AppUtils.logDebug(
          "NetPageLoader",
          "重新加载目录chapterIndex:$chapterIndex\n接口：catalogCode:$catalogCode\n接口chapterCode:$chapterCode\n本地chapterCode:${chapter.chapterCacheCode}\n本地catalogCode:${pageLoader.book.categoryCacheCode}"
        )
        // The two sets are cleared while holding the loader's monitor.
        synchronized(pageLoader) {
          pageLoader.requestedChapters.clear()
          pageLoader.loadingChapters.clear()
        }
        pageLoader.requestChapterList(false)
      }
      // The code is set before updateInTx, so the stored row carries the new value.
      chapter.chapterCacheCode = chapterCode
      AppUtils.logDebug("PageUtils", "updateChapter: ${chapter.chapterCacheCode}")
      // Only chapters already stored in the database are updated
      if (chapter.id != null && AppDatabase.getInstance().realChapterDao.queryBuilder()
          .where(RealChapterDao.Properties.Id.eq(chapter.id))
          .unique() != null
      ) {
        AppDatabase.getInstance().realChapterDao.updateInTx(chapter)
      }
      ChapterCacheUtils.writeChapterContent(
        chapter.bookId,
        chapterCode,
        chapter.title,
        response.data.b
      )
      // Loading entries are keyed by remoteId, while requestedChapters is keyed by chapterIndex.
      pageLoader.handleLoadingChapter(PageLoader.listHandle.REMOVE, chapter.remoteId)
      PageLoader.prefetchAround(pageLoader, chapter.currIndex)
    } else {
      // The bounds check runs against the activity's current list, which may have changed since
      // the request began.
      if (pageLoader.activity.getChapterList() != null && chapterIndex < pageLoader.activity.getChapterList().size) {
        pageLoader.handleLoadingChapter(PageLoader.listHandle.REMOVE, chapter.remoteId)
      }
      PageLoader.prefetchAround(pageLoader, chapterIndex)
    }
    // This runs after both branches, so the index leaves requestedChapters whether or not the
    // response had text.
    pageLoader.requestedChapters.remove(chapterIndex)
    AppUtils.logDebug(
      "NetPageLoader",
      "加载章节成功：preloadList: 删除" + chapterIndex + "/"
    )
  }

  override fun onError(e: Throwable) {
    if (pageLoader.requestedChapters.contains(chapterIndex)) {
      pageLoader.requestedChapters.remove(chapterIndex)
    }
    if (pageLoader.activity.getChapterList() != null && pageLoader.activity.getChapterList().size > chapterIndex) {
      pageLoader.handleLoadingChapter(
        PageLoader.listHandle.REMOVE,
        (pageLoader.activity.getChapterList()[chapterIndex] as RealChapter).remoteId
      )
    }
    // Only a failure of the chapter being shown is logged.
    if (chapterIndex == pageLoader.chapterPos) {
      AppUtils.logError(
        pageLoader.activity.tag,
        ("index:" + chapterIndex + "onChapterLoadError: " + e.message)
      )
    }
    // Offline the chapter shown has failed: unless its page is laid out, it is marked failed and the
    // reader shows its error view with the text it failed with.
    val layout = pageLoader.currChapter.chapter
    if (chapterIndex == pageLoader.chapterPos && !AppUtils.isNetworkConnected()
        && layout != null && layout.status != TxtChapter.Status.FINISH) {
      layout.status = TxtChapter.Status.ERROR
      pageLoader.errorMessage = e.message
      pageLoader.activity.showChapterState(TxtChapter.Status.ERROR)
    }
  }


}
