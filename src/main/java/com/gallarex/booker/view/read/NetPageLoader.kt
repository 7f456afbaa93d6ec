/*
 * Downloads chapter text from the book API into ChapterCache and redraws pages as nearby chapters
 * arrive. Each page move calls loadChapter for the current chapter and up to three after it, or
 * for the previous chapter. loadChapter guards against duplicates with two lists: the chapter
 * indexes it has accepted and the remote ids whose fetch has started. It also caps fetches at 20.
 * Requests run on a 20-thread pool and their results are handled on the main thread, which stores
 * the content and calls dispatchPageEvent. When a response carries a catalog code different from
 * the book's, both lists are cleared and refreshChapterList rebuilds the chapters and returns to
 * the saved reading position.
 */
package com.gallarex.booker.view.read

import android.annotation.SuppressLint
import android.os.AsyncTask
import cache.ChapterCache
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.beans.ChapterContentResponse
import com.gallarex.booker.beans.ChapterListResponse
import com.gallarex.booker.beans.SelfBook
import com.gallarex.booker.data.CustomObserver
import com.gallarex.booker.data.book.RealChapter
import com.gallarex.booker.utils.ChapterUtils
import com.gallarex.booker.utils.LogUtils
import com.gallarex.booker.utils.ServiceUtils
import com.gallarex.booker.view.read.animation.BaseAnimation
import com.jisuxs.jsrdapp.R
import db.AppDatabase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import network.BookApi
import network.RetrofitClient
import presenter.PageView

class NetPageLoader(pageView: ContentPage, book: SelfBook, host: PageLoader.PageLoaderHost) :
    PageLoader(pageView, book, host) {

    /**
     * Remote ids whose fetch has begun; ids are added on a pool thread when the request subscribes
     * and removed when a result or error comes back.
     */
    private val loadingRemoteIds = ArrayList<String>()
    /**
     * Chapter indexes accepted by loadChapter and not yet finished; this blocks a second request
     * for an index before its remote id is registered.
     */
    private val loadingIndexes = ArrayList<Int>()
    /**
     * The pool size matches the cap of 20 checked in loadChapter.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(20)

    private val scheduler: Scheduler = Schedulers.from(executor)

    enum class listHandle {
        ADD, REMOVE, CHECK
    }

    /**
     * 用于管理 线程加载处理，
     *
     * @param handle ADD 加入列表，REMOVE 移除列表，CHECK 检查是否在列表中
     * @param remoteId ID
     * @return ADD、REMOVE 时为 true，CHECK 时返回是否在列表中
     */
    @Synchronized
    private fun handleLoadingList(handle: listHandle, remoteId: String): Boolean {
        // Synchronized on the loader itself, the same monitor loadChapter and the catalog reset
        // use. ADD allows duplicates and REMOVE drops only the first match.
        if (handle == listHandle.ADD) {
            loadingRemoteIds.add(remoteId)
            return true
        } else if (handle == listHandle.REMOVE) {
            loadingRemoteIds.remove(remoteId)
            return true
        } else {
            return loadingRemoteIds.indexOf(remoteId) != -1
        }
    }

    /**
     * 章节中的内容，可读取数据
     */
    override fun getChapterContent(chapter: RealChapter): String? {
        // Returns null until the chapter's text has been stored in the cache.
        return ChapterCache[chapter]
    }

    /**
     * 多线程加载章节
     */
    @Synchronized
    @SuppressLint("DefaultLocale")
    private fun loadChapter(chapterIndex: Int) {
        if (loadingIndexes.contains(chapterIndex)) {
            return
        }

        // The cap counts fetches in flight, not queued indexes; an index turned away here is not
        // recorded, so a later page move can retry it.
        if (loadingRemoteIds.size >= 20) {
            return
        }
        //新增判断，解决多次请求相同chapter的问题
        if (chapterIndex >= (host as BookContentActivity).getChapterList().size || handleLoadingList(
                listHandle.CHECK,
                with((host as BookContentActivity).getChapterList()) { this[chapterIndex] }.remoteId
            )
        ) {
            // Reached when the index is past the end of the host's chapter list or its remote id
            // is already being fetched; with 10 chapters, index 10 returns here.
            return
        }

        // The index is recorded after the cap and bounds checks above, so a call that returns
        // there leaves no entry in the list.
        loadingIndexes.add(chapterIndex)

        if (book != null) {
            if ((host as BookContentActivity).getChapterList().size > 0) {
                val chapter =
                    with((host as BookContentActivity).getChapterList()) { this[chapterIndex] }
                // The remote id is registered only when this source subscribes on the pool thread,
                // so until then loadingIndexes alone prevents a repeat request.
                Observable.create(ObservableOnSubscribe<String> { emitter ->
                    val chapterRemoteId =
                        with((host as BookContentActivity).getChapterList()) { this[chapterIndex] }.remoteId
                    handleLoadingList(listHandle.ADD, chapterRemoteId)
                    emitter.onNext(chapterRemoteId)
                    emitter.onComplete()
                }).flatMap { remoteId ->
                    RetrofitClient.getInstance().create(BookApi::class.java)
                        .loadChapterContent(chapter.bookId, remoteId)
                }.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CustomObserver<ChapterContentResponse>() {
                        // Each request's disposable joins compositeDisposable, so disposing that
                        // container cancels fetches still pending.
                        override fun onSubscribe(d: Disposable) {
                            compositeDisposable.add(d)
                        }

                        @SuppressLint("DefaultLocale")
                        override fun onNext(response: ChapterContentResponse) {
                            LogUtils.d("NetPageLoader", "章节加载成功：$response")

                            // Content counts only with non-null data, code 0 or 409, and non-empty
                            // text; every other response goes to the failure branch.
                            if (response.data != null
                                && (response.code == 0 || response.code == 409)
                                && !response.data.b.isEmpty()
                            ) {

                                //重新加载目录
                                val chapterCode = response.data.c
                                val catalogCode = response.data.catalogCode
                                // Only code 0 can start a catalog reload, and only when the
                                // server's catalog code is not "0" and differs from the book's
                                // cached code; 409 content is stored without a reload.
                                if (response.code == 0 && catalogCode != book.categoryCacheCode && "0" != catalogCode) {

                                    LogUtils.d(
                                        "NetPageLoader", "重新加载目录chapterIndex:" + chapterIndex
                                                + "\n接口：catalogCode:" + catalogCode
                                                + "\n接口chapterCode:" + chapterCode
                                                + "\n本地chapterCode:" + chapter.chapterCacheCode
                                                + "\n本地catalogCode:" + book.categoryCacheCode
                                    )

                                    // Holding the same monitor keeps this reset from interleaving
                                    // with a duplicate check in loadChapter or handleLoadingList.
                                    synchronized(this@NetPageLoader) {
                                        loadingIndexes.clear()
                                        loadingRemoteIds.clear()
                                    }

                                    refreshChapterList(false)
                                }

                                // The code is written to the RealChapter captured when the request
                                // was built, before the content goes into the cache under it.
                                chapter.chapterCacheCode = chapterCode
                                ChapterCache.updateChapter(
                                    chapter,
                                    response.data.b,
                                    chapterCode
                                )
                                handleLoadingList(listHandle.REMOVE, chapter.remoteId)
                                // Redraws only when the loaded chapter is the current, previous or
                                // next one.
                                dispatchPageEvent(chapter.currIndex)
                            } else {
                                // A rejected response still frees the chapter's remote id and
                                // dispatches the index so the page logic for it runs.
                                if ((host as BookContentActivity).getChapterList() != null
                                    && chapterIndex < (host as BookContentActivity).getChapterList().size
                                ) {
                                    handleLoadingList(listHandle.REMOVE, chapter.remoteId)
                                }
                                dispatchPageEvent(chapterIndex)
                            }

                            // The index is freed whatever the response was, so later page moves
                            // can request it again.
                            loadingIndexes.remove(chapterIndex)

                            LogUtils.d(
                                "NetPageLoader",
                                "加载章节成功：" + "preloadList: 删除" + chapterIndex + "/"
                            )
                        }

                        // Frees the index and the remote id now at that position, so a later page
                        // move can retry.
                        override fun onError(e: Throwable) {
                            if (loadingIndexes.contains(chapterIndex)) {
                                loadingIndexes.remove(chapterIndex)
                            }
                            if ((host as BookContentActivity).getChapterList() != null && (host as BookContentActivity).getChapterList().size > chapterIndex) {
                                handleLoadingList(
                                    listHandle.REMOVE, with((host as BookContentActivity).getChapterList()) {
                                        this[chapterIndex]
                                    }.remoteId
                                )
                            }
                            // Only a failure of the current chapter is reported to the activity;
                            // failures of preloaded neighbours pass silently.
                            if (chapterIndex == mCurChapterPos) {
                                (host as BookContentActivity).onChapterLoadError(
                                    "index:" + chapterIndex + "onChapterLoadError: " + e.message
                                )
                            }
                        }
                    })
            }
        }
    }

    /**
     * 更新章节列表数据
     *
     * @param showHint 是否需要toast提示
     */
    fun refreshChapterList(showHint: Boolean) {
        if (showHint) {
            ServiceUtils.showToast(R.string.refresh_ing)
        }
        // With no chapters loaded, an empty code asks for the full catalog; otherwise the cached
        // code is sent, and a 304 reply means no change.
        val cateCode = if ((host as BookContentActivity).getChapterList().isEmpty()) {
            ""
        } else {
            book.categoryCacheCode
        }
        RetrofitClient.getInstance().create(BookApi::class.java).getCatalog(book._id, "1", cateCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ChapterListResponse> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(chapterListResponse: ChapterListResponse) {
                    // Set for every response, including a 304 with no new data.
                    chapterListLoaded = true
                    LogUtils.d("NetPageLoader", "updateChapter onNext: $chapterListResponse")
                    if (chapterListResponse.code == 304) {
                        if (showHint) {
                            ServiceUtils.showToast(R.string.refresh_finish_nonew)
                        }
                    } else if (chapterListResponse.data != null) {
                        val data = chapterListResponse.data
                        val chapterInfoBeans =
                            ChapterUtils.filterChapters(chapterListResponse.data.chapters)
                        // An empty or null filtered list leaves the book and chapters untouched.
                        if (chapterInfoBeans != null && !chapterInfoBeans.isEmpty()) {
                            AsyncTask.execute { ChapterCache.saveCatalog(book, data) }
                            val bookChapters = ArrayList<RealChapter>()
                            // newBook is the loader's own book object, so the field updates below
                            // change it directly.
                            val newBook: SelfBook = book
                            for (i in 0 until chapterInfoBeans.size) {
                                val chapterInfoBean =
                                    chapterInfoBeans[i]
                                val bookChapter = RealChapter()
                                bookChapter.chapterCacheCode = chapterInfoBean.c
                                bookChapter.readUrl = data.chapterUrl
                                bookChapter.bookId = newBook._id
                                bookChapter.title = chapterInfoBean.t
                                bookChapter.remoteId = chapterInfoBean.i
                                // currIndex is the chapter's position in the filtered list, not in
                                // the server's raw list.
                                bookChapter.currIndex = i
                                bookChapters.add(bookChapter)
                            }
                            newBook.chapterSum = data.chapterSum
                            newBook.correctTotalCount = chapterInfoBeans.size
                            newBook.existUpdate = false
                            // Cached chapter text for this book is dropped before the new chapter
                            // rows are written.
                            ChapterCache.clearBookCache(newBook._id)
                            if (bookChapters.size != 0) {
                                AppDatabase.getInstance().realChapterDao.insertOrReplaceInTx(bookChapters)
                            }
                            ChapterUtils.updateBookChapters(newBook, bookChapters)
                            val activity = host as BookContentActivity
                            (activity.presenter as PageView).updateBook(newBook)
                            activity.onCategoryFinish(bookChapters)
                            try {
                                Thread.sleep(100)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                            if (showHint) {
                                ServiceUtils.showToast(R.string.refresh_finish_new)
                            }
                            // Jumps back to the chapter and page saved on the book after the list
                            // has been replaced.
                            skipToChapter(newBook.currChar, newBook.currPage)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    val errMsg = e.message
                    // A catalog error creates a placeholder chapter at the current position if
                    // needed and marks it ERROR unless it has already finished loading.
                    if (currentPage().txtChapter == null) {
                        currentPage().txtChapter =
                            TxtChapter(mCurChapterPos)
                    }
                    if (currentPage().txtChapter.status != TxtChapter.Status.FINISH) {
                        currentPage().txtChapter.setStatus(TxtChapter.Status.ERROR)
                        currentPage().txtChapter.errorMsg = errMsg
                        // Scroll mode refreshes through the view; the other modes redraw the
                        // current page directly.
                        if (pageMode != BaseAnimation.Mode.SCROLL) {
                            drawCurrentPage()
                        } else {
                            pageView.refreshPage(0)
                        }
                        pageView.invalidate()
                    }
                    LogUtils.e("NetPageLoader", "章节更新出错:" + e.message)
                }

                override fun onComplete() {}
            })
    }

    override fun loadCurrentPage() {
        var index = mCurChapterPos
        // Requests the current chapter and up to three after it, stopping at the book's total:
        // position 8 of 10 requests 8 and 9.
        while (index < minOf(mCurChapterPos + 4, book.correctTotalCount)) {
            loadChapter(index)
            index += 1
        }
        super.loadCurrentPage()
    }

    override fun loadNextPage() {
        var index = mCurChapterPos
        while (index < minOf(mCurChapterPos + 4, book.correctTotalCount)) {
            loadChapter(index)
            index += 1
        }
        super.loadNextPage()
    }

    override fun loadPrevPage() {
        // Only the chapter directly before the current one is requested.
        if (mCurChapterPos >= 1) {
            loadChapter(mCurChapterPos - 1)
        }
        super.loadPrevPage()
    }

    /**
     * Any other index, such as current+2 or current+3, only fills the cache without a redraw.
     */
    private fun dispatchPageEvent(chapterIndex: Int) {
        if (chapterIndex == mCurChapterPos) {
            super.loadCurrentPage()
        }
        if (chapterIndex == mCurChapterPos - 1) {
            super.loadPrevPage()
        }
        if (chapterIndex == mCurChapterPos + 1) {
            super.loadNextPage()
        }
    }

    /**
     * Requests the same range as loadCurrentPage and then loads the current page.
     */
    fun preloadChapters() {
        var index = mCurChapterPos
        while (index < minOf(mCurChapterPos + 4, book.correctTotalCount)) {
            loadChapter(index)
            index += 1
        }
        super.loadCurrentPage()
    }

}
