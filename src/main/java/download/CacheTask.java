package download;

import android.content.Context;
import android.content.Intent;

import com.gallarex.booker.beans.ChapterListResponse;
import com.gallarex.booker.data.book.ChapterCacheS;
import com.gallarex.booker.data.book.RealChapter;
import com.gallarex.booker.data.down.ItemCache;
import com.gallarex.booker.service.CahceChaptersService;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.Util;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import app.callbacks.MultiStepObserver;
import app.net.ApiClient;
import cache.ChapterCacheUtils;
import db.AppDatabase;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * One book the cache service caches: its chapters from startPosition up to endPosition, fetched
 * one at a time on the service's single thread. MultiStepObserver mode 1 registers the task once
 * its chapters are known, mode 2 fetches each chapter, and ChapterContentObserver reports back.
 */
public class CacheTask {
    public final CahceChaptersService service;
    /**
     * The task's key in the service's downloadTasks.
     */
    public final int key;
    /**
     * The book as the lists show it.
     */
    public final ItemCache item;
    /**
     * The record the finished chapters are counted into.
     */
    public final ItemCache cacheItem;
    public final List chapters = new ArrayList();
    /**
     * Holds the chapter list load; replaced when disposed.
     */
    public CompositeDisposable subscription = new CompositeDisposable();
    /**
     * Holds the chapter fetches.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True while this task is the one downloading.
     */
    public volatile boolean isActive;
    public boolean loading;
    public boolean finished;
    public volatile boolean cancelled;
    public ChapterCacheS currentChapter;
    /**
     * Index in chapters of the next chapter to fetch.
     */
    public int next;

    public CacheTask(CahceChaptersService service, int key, ItemCache item, ItemCache cacheItem) {
        this.service = service;
        this.key = key;
        this.item = item;
        this.cacheItem = cacheItem;
        Observable.fromCallable(this::loadChapters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiStepObserver(1, this, cacheItem));
    }

    /**
     * Asks the cache service to cache the book's chapters from start up to end (0: to the last).
     */
    public static void add(Context context, String bookId, String name, String cover, int start, int end) {
        ItemCache item = new ItemCache();
        item.setId(bookId);
        item.setName(name);
        item.setCover(cover);
        item.setStartPosition(start);
        item.setEndPosition(end);
        item.setFinalDate(System.currentTimeMillis());
        Intent intent = new Intent(context, CahceChaptersService.class);
        intent.setAction("action.ADD_ACTION");
        intent.putExtra("EXTRA_DOWNLOA_DBOOK", item);
        AppUtils.startForegroundServiceCompat(context, intent);
        AppUtils.showToastRes(R.string.cache_begin);
    }

    /**
     * The book's chapters kept on the device, or the server's list (stored for the reader) when
     * none are kept; those in the item's range become the chapters to fetch.
     */
    public ItemCache loadChapters() {
        String bookId = cacheItem.getBookId();
        List stored = ChapterCacheUtils.getChaptersByBookId(bookId);
        if (stored == null || stored.isEmpty()) {
            stored = fetchCatalog(bookId);
        }
        int end = cacheItem.getEndPosition();
        if (end <= 0 || end > stored.size()) {
            end = stored.size();
            cacheItem.setEndPosition(end);
        }
        for (int i = Math.max(cacheItem.getStartPosition(), 0); i < end; i++) {
            RealChapter chapter = (RealChapter) stored.get(i);
            ChapterCacheS chapterCache = new ChapterCacheS();
            chapterCache.setRemoteId(chapter.getRemoteId());
            chapterCache.setChapterCode(chapter.getChapterCacheCode());
            chapterCache.setCurrChaIndex(chapter.getCurrIndex());
            chapterCache.setCurrChaName(chapter.getTitle());
            chapterCache.setBookId(bookId);
            chapterCache.setBookName(cacheItem.getName());
            chapterCache.setUrl(chapter.getReadUrl());
            chapters.add(chapterCache);
        }
        // No chapters leaves the record unusable, and the task is skipped.
        cacheItem.setCacheSize(chapters.size());
        return cacheItem;
    }

    private List fetchCatalog(String bookId) {
        ChapterListResponse response = ApiClient.createRetrofit().create(ApiService.class)
                .getCatalog(bookId, "1", "").blockingFirst();
        List list = new ArrayList();
        if (response.getData() == null) {
            return list;
        }
        List filtered = Util.filterNonEmptyChapters(response.getData().getChapters());
        for (int i = 0; i < filtered.size(); i++) {
            ChapterListResponse.Data.Chapter ch = (ChapterListResponse.Data.Chapter) filtered.get(i);
            RealChapter rc = new RealChapter();
            rc.setChapterCacheCode(ch.getC());
            rc.readUrl = response.getData().getChapterUrl();
            rc.bookId = bookId;
            rc.title = ch.getT();
            rc.remoteId = ch.getI();
            rc.setCurrIndex(i);
            list.add(rc);
        }
        if (!list.isEmpty()) {
            AppDatabase.getInstance().realChapterDao.insertOrReplaceInTx(list);
        }
        return list;
    }

    /**
     * Hands the next chapter to MultiStepObserver mode 2 on the service's thread; null once the
     * task is cancelled or has no chapter left.
     */
    public void startDownload(Scheduler scheduler) {
        isActive = true;
        scheduler.scheduleDirect(() -> new MultiStepObserver(2, this, scheduler).onNext(nextChapter()));
    }

    private synchronized ChapterCacheS nextChapter() {
        if (cancelled || next >= chapters.size()) {
            return null;
        }
        return (ChapterCacheS) chapters.get(next++);
    }

    /**
     * The notification shows the chapter being fetched; Glide asks for the main thread.
     */
    public void setCurrentChapter(ChapterCacheS chapter) {
        currentChapter = chapter;
        service.mainHandler.post(() -> {
            if (!cancelled) {
                service.showNotification(chapter, cacheItem);
            }
        });
    }

    public synchronized void releaseChapter(ChapterCacheS chapter) {
        if (currentChapter == chapter) {
            currentChapter = null;
        }
    }

    /**
     * A chapter is done: fetched now, or already cached (fetched false). The next one follows,
     * and the task ends after the last.
     */
    public static void notifyResult(CacheTask task, Scheduler scheduler, boolean fetched) {
        if (task.cancelled) {
            return;
        }
        task.cacheItem.successCountAdd();
        if (fetched) {
            task.service.broadcastCache("action.PENDING_ACTION", task.cacheItem);
        }
        if (task.next < task.chapters.size()) {
            task.startDownload(scheduler);
        } else {
            task.finished = true;
            task.end();
        }
    }

    /**
     * A chapter could not be fetched: the task stops, the chapters fetched so far stay.
     */
    public static void notifyFailure(CacheTask task, Scheduler scheduler) {
        task.fail(task.cacheItem);
    }

    public void fail(ItemCache item) {
        cancel();
    }

    /**
     * The book has nothing to cache; it was never registered.
     */
    public void skipCache(ItemCache item) {
        cancelled = true;
        startWaitingOrStop();
    }

    /**
     * Stops the fetches and takes the task off the service and the lists.
     */
    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        end();
    }

    private void end() {
        isActive = false;
        loading = false;
        subscription.dispose();
        disposables.dispose();
        synchronized (service) {
            int index = service.downloadTasks.indexOfValue(this);
            if (index >= 0) {
                service.downloadTasks.removeAt(index);
            }
        }
        service.broadcastCache("action.DELETE_ACTION", cacheItem);
        startWaitingOrStop();
    }

    /**
     * The next waiting task starts; with none left the service ends.
     */
    private void startWaitingOrStop() {
        if (!CahceChaptersService.running) {
            return;
        }
        if (!service.isIdle()) {
            return;
        }
        for (int i = 0; i < service.downloadTasks.size(); i++) {
            CacheTask task = service.downloadTasks.valueAt(i);
            if (!task.cancelled && !task.chapters.isEmpty()) {
                task.loading = true;
                task.startDownload(service.scheduler);
                return;
            }
        }
        service.sendBroadcast(new Intent("action.END_ACTION"));
        service.stopSelf();
    }
}
