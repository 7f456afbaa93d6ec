/*
 * Receives the response for one chapter download and reports the outcome to the owning CacheTask.
 * Each terminal path first calls releaseChapter for the chapter. It then reports through
 * CacheTask.notifyResult or notifyFailure on the stored scheduler. Each subscription's Disposable
 * is added to the loader's disposables.
 */
package app.chapter.fetch;

import android.text.TextUtils;

import cache.ChapterCacheUtils;

import com.gallarex.booker.beans.ChapterContentResponse;
import com.gallarex.booker.dao.RealChapterDao;
import com.gallarex.booker.data.CustomObserver;
import com.gallarex.booker.data.book.ChapterCacheS;
import com.gallarex.booker.data.book.RealChapter;
import com.gallarex.booker.utils.AppUtils;

import db.AppDatabase;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Scheduler;

import download.CacheTask;

public final class ChapterContentObserver extends CustomObserver {

    public ChapterContentObserver(CacheTask loader, ChapterCacheS chapter, Scheduler scheduler) {
        this.loader = loader;
        this.chapter = chapter;
        this.scheduler = scheduler;
    }

    @Override
    public final void onError(Throwable th) {
        ChapterCacheS chapter = this.chapter;
        CacheTask loader = this.loader;

        loader.releaseChapter(chapter);

        // A "cached" message comes from ChapterCacheSource when the chapter is already stored, and
        // is reported as a result with false rather than as a failure. Any other error, including
        // one with a null message, goes to notifyFailure.
        boolean equals = TextUtils.equals(th.getMessage(), "cached");
        if (equals) {
            CacheTask.notifyResult(loader, this.scheduler, false);
        } else {
            CacheTask.notifyFailure(loader, this.scheduler);
        }
    }

    @Override
    public final void onNext(Object obj) {
        ChapterContentResponse data = (ChapterContentResponse) obj;
        CacheTask loader = this.loader;
        ChapterCacheS chapter = this.chapter;

        // Codes 0 and 409 count as success only when the payload's B part is non-empty. A null
        // response, null data, another code or an empty B all take the failure branch.
        if (data != null && data.getData() != null && (data.getCode() == 0 || data.getCode() == 409) && !data.getData().getB().isEmpty()) {
            String cacheCode = data.getData().getC();
            String remoteId = chapter.getRemoteId();
            AppUtils.logDebug("PageUtils", "updateChapterHcd: " + remoteId + " " + cacheCode);
            // Store the new cache code on the matching stored chapter, if any
            RealChapter realChapter = AppDatabase.getInstance().realChapterDao.queryBuilder()
                    .where(RealChapterDao.Properties.RemoteId.eq(remoteId)).unique();
            // When no stored chapter has this remote ID, the database is left as is and only the
            // content write below happens.
            if (realChapter != null) {
                realChapter.setChapterCacheCode(cacheCode);
                AppDatabase.getInstance().realChapterDao.updateInTx(new RealChapter[]{realChapter});
            }

            // Content is written under the book ID, the new cache code from C and the chapter
            // name, after the database row already holds that code.
            ChapterCacheUtils.writeChapterContent(chapter.getBookId(), cacheCode, chapter.getCurrChaName(), data.getData().getB());
            loader.releaseChapter(chapter);
            // true marks that fresh content was written, as against false for an already cached
            // chapter.
            CacheTask.notifyResult(loader, this.scheduler, true);
        } else {
            loader.releaseChapter(chapter);
            CacheTask.notifyFailure(loader, this.scheduler);
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Keeping the Disposable in the loader's container lets the loader dispose it together
        // with its other subscriptions.
        this.loader.disposables.add(d);
    }

    public final CacheTask loader;
    public final ChapterCacheS chapter;
    public final Scheduler scheduler;
}
