/*
 * Bridges network and cache results to the search screen and to chapter caching. In mode 1 a
 * usable cache record registers its CacheTask in the service's downloadTasks, broadcasts the add
 * action and marks the first chapter current, but starts downloading only when the service is idle
 * and chapters remain. In the default mode each delivered chapter becomes current and starts its
 * own content fetch on extra's scheduler, with results handled on the main thread by
 * ChapterContentObserver. A null chapter marks the task finished.
 */
package app.callbacks;

import com.gallarex.booker.activity.NagivateActivity;
import com.gallarex.booker.beans.NaviIdeaList;
import com.gallarex.booker.data.CustomObserver;
import com.gallarex.booker.data.book.ChapterCacheS;
import com.gallarex.booker.data.down.ItemCache;
import com.gallarex.booker.service.CahceChaptersService;
import download.CacheTask;
import app.chapter.fetch.ChapterCacheSource;
import app.chapter.fetch.ChapterContentObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * One observer for three flows chosen by mode: 0 shows an idea list on a NaviState view, 1 handles
 * a cache record for a CacheTask, and any other value handles one chapter with extra as its
 * scheduler. owner and extra are cast per mode, so they must match it.
 */
public final class MultiStepObserver extends CustomObserver {
   public MultiStepObserver(final int mode, final Object owner, final Object extra) {
      this.mode = mode;
      this.owner = owner;
      this.extra = extra;
   }

   private void ignoreError(final Throwable t) {
   }

   /**
    * Mode 0 swallows errors. Mode 1 marks the record unusable before failing it. The default mode
    * fails the task's own cacheItem, because there extra is a scheduler, not a record.
    */
   public void onError(final Throwable t) {
      switch (mode) {
         case 0:
            break;
         case 1:
            ((ItemCache) this.extra).setUsefull(false);
            ((CacheTask) this.owner).fail((ItemCache) this.extra);
            break;
         default: {
            final CacheTask cahceChaptersTask = (CacheTask) this.owner;
            cahceChaptersTask.fail(cahceChaptersTask.cacheItem);
         }
      }
   }

   public void onNext(final Object object) {
      switch (mode) {
         case 0: {
            final NaviIdeaList ideaList = (NaviIdeaList) object;
            ((NagivateActivity) ((NaviState) this.owner).view).showIdeas(ideaList, (String) this.extra);
            break;
         }
         case 1: {
            final ItemCache miniCacheRecord = (ItemCache) object;
            // An unusable record never registers the task; it goes to skipCache instead.
            if (miniCacheRecord.isUsefull()) {
               final CacheTask chapterFetcher = (CacheTask) this.owner;
               final CahceChaptersService cahceChaptersService = chapterFetcher.service;
               // When the service is busy the task is still registered and broadcast below, just
               // not started here.
               if (cahceChaptersService.isIdle()) {
                  final Scheduler scheduler = cahceChaptersService.scheduler;
                  if (!chapterFetcher.chapters.isEmpty()) {
                     // a disposed container cannot take new subscriptions, so replace it
                     if (chapterFetcher.subscription.isDisposed()) {
                        chapterFetcher.subscription = new CompositeDisposable();
                     }
                     chapterFetcher.loading = true;
                     chapterFetcher.startDownload(scheduler);
                  }
               }
               cahceChaptersService.downloadTasks.put(chapterFetcher.key, chapterFetcher);
               cahceChaptersService.broadcastCache("action.ADD_ACTION", miniCacheRecord);
               // The first chapter becomes current whether or not a download was started above.
               chapterFetcher.setCurrentChapter((ChapterCacheS) chapterFetcher.chapters.get(0));
            }
            else {
               ((CacheTask) this.owner).skipCache(miniCacheRecord);
            }
            break;
         }
         default: {
            final ChapterCacheS singleChapter = (ChapterCacheS) object;
            // A null chapter stands for no more work, so the task is marked finished instead of
            // fetching.
            if (singleChapter != null) {
               final CacheTask chapterFetcher2 = (CacheTask) this.owner;
               final Scheduler scheduler2 = (Scheduler) this.extra;
               // Locking on the task makes setting the current chapter and subscribing one step
               // for any other code that locks the same task.
               synchronized (chapterFetcher2) {
                  chapterFetcher2.setCurrentChapter(singleChapter);
                  // ChapterCacheSource serves both as the emitter and as the flatMap function for
                  // the same chapter; work runs on extra's scheduler and results come back on the
                  // main thread.
                  Observable.create(new ChapterCacheSource(singleChapter)).flatMap(new ChapterCacheSource(singleChapter)).subscribeOn(scheduler2).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChapterContentObserver(chapterFetcher2, singleChapter, scheduler2));
               }
            }
            else {
               ((CacheTask) this.owner).finished = true;
            }
         }
      }
   }

   /**
    * Mode 0 subscriptions join firstSubscription, which NaviState.detach disposes; mode 1 joins
    * the task's container; the default defers to CustomObserver.
    */
   public void onSubscribe(final Disposable disposable) {
      switch (mode) {
         case 0:
            ((NaviState) this.owner).firstSubscription.add(disposable);
            break;
         case 1:
            ((CacheTask) this.owner).subscription.add(disposable);
            break;
         default: {
            super.onSubscribe(disposable);
         }
      }
   }

   private final int mode;
   private final Object owner;
   private final Object extra;
}
