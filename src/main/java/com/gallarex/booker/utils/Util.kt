/*
 * Reading helpers: a process-wide IO coroutine scope for background tasks, a filter that drops
 * chapters whose i field is empty, and a routine that lines a book's saved reading position up
 * with a chapter list and then persists it.
 */
package com.gallarex.booker.utils

import android.text.TextUtils
import com.gallarex.booker.beans.ChapterListResponse
import com.gallarex.booker.beans.SelfBook
import com.gallarex.booker.data.book.RealChapter
import display.DisplayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object Util {

    /**
     * 全局 CoroutineScope（默认使用 IO 调度器）
     */
    val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    @JvmStatic
    fun executeAsyncTask(block: () -> Unit) {
        // Each task starts on the IO dispatcher after a 100 ms delay. Any Throwable is caught and
        // logged, so a failing block does not cancel ioScope, and success is logged only when the
        // block returns normally.
        ioScope.launch {
            delay(100)

            var succ = true
            try {
                block()
            } catch (e: Throwable) {
                succ = false
                AppUtils.logError("executeAsyncTask", "任务执行失败${e.message}")
            }
            if (succ) {
                AppUtils.logDebug("executeAsyncTask", "任务执行完毕")
            }


        }
    }

    @JvmStatic
    fun filterNonEmptyChapters(
        chapters: List<ChapterListResponse.Data.Chapter>?
    ): List<ChapterListResponse.Data.Chapter> {
        // A null list yields an empty list, so callers always get a non-null result.
        return chapters
            ?.filter { !it.i.isNullOrEmpty() }
            ?: emptyList()
    }

    /**
     * 将书籍的读取进度重置为有效状态
     *
     * <p>根据章节列表重新设置阅读进度。如果当前章节代码有效，则直接定位到对应的章节，
     * 否则将书籍的当前进度限制在有效范围内。同时处理章节是否有缓存的逻辑。</p>
     *
     * @param selfBook 要处理的书籍对象，包含阅读进度信息和标识符
     * @param chapterBodies 章节列表，用于校验章节代码的有效性以及确定阅读位置
     */
    @JvmStatic
    public fun resetReadProgress(selfBook: SelfBook,  chapterBodies: List<RealChapter>) {
        var isCurChapterCodeValid = !TextUtils.isEmpty(selfBook.currentChapterCode)
        AppUtils.logDebug("resetReadProgress", "isCurChapterCodeValid = " + isCurChapterCodeValid + " book.currentChapterCode = " + selfBook.currentChapterCode)
        var newChapterPos = -1
        // Linear search for the chapter whose remoteId equals the saved code; the first match
        // wins.
        if (isCurChapterCodeValid) {
            val n = chapterBodies.size
            var i = 0
            while (i < n) {
                if (chapterBodies[i].remoteId == selfBook.currentChapterCode) {
                    newChapterPos = i
                    AppUtils.logDebug("resetReadProgress", "newChapterPos = " + newChapterPos)
                    isCurChapterCodeValid = true
                    break
                }
                i++
            }
        }
        // Fallback for a missing code or one not in the list: clamp the chapter index and restart
        // at the chapter's beginning.
        if (!isCurChapterCodeValid || newChapterPos == -1) {
            //防止当前阅读章节越界
            val current = Math.min(selfBook.currChar.toDouble(), (chapterBodies.size - 1).toDouble()).toInt()
            selfBook.currChar = current
            selfBook.currPage = 0
            selfBook.currChapterOffset = 0
            AppUtils.logDebug("resetReadProgress", "current = ${current} book.currChar = ${selfBook.currChar} chapterBodies.size() = ${chapterBodies.size}")
            // Writing the chapter's id back keeps the code and the index in agreement for the next
            // call.
            selfBook.currentChapterCode = chapterBodies[selfBook.currChar].remoteId
        } else {
            AppUtils.logDebug("resetReadProgress", "book.currChar = ${selfBook.currChar} newChapterPos = ${newChapterPos}")
            if (selfBook.currChar != newChapterPos) {
                selfBook.currChar = newChapterPos
            }
            // Page and offset are kept only if the matched chapter is cached; otherwise reading
            // restarts at the chapter's start.
            if (!chapterBodies[selfBook.currChar].hasCache) {
                selfBook.currPage = 0
                selfBook.currChapterOffset = 0
            }
        }
        // Both branches end here, saving chapter index, page and offset under the book's _id.
        DisplayUtils.saveReadProgress(selfBook._id, selfBook.currChar, selfBook.currPage, selfBook.currChapterOffset)
    }



}
