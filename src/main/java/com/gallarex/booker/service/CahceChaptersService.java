/*
 * Runs chapter caching for books as a foreground service and is driven by intents sent to
 * onStartCommand. An add intent creates a CacheTask unless an equal item already has one. A delete
 * intent cancels the task for a book id. A list intent broadcasts the items of all tasks. The
 * tasks are read from downloadTasks, which is guarded by the service's own lock when adding. A
 * cancel broadcast from the notification button with id 101, a null action or a foreground timeout
 * stops the service, and onDestroy cancels every remaining task.
 */
package com.gallarex.booker.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gallarex.booker.activity.BookCacheActivity;
import com.gallarex.booker.data.book.ChapterCacheS;
import com.gallarex.booker.data.down.ItemCache;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import download.CacheTask;
import download.CoverTarget;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.SchedulerHolder;

public class CahceChaptersService extends Service {
    /**
     * Static so other code can check whether the service is alive; it is set to true in onCreate
     * and back to false in onDestroy.
     */
    public static boolean running;
    public NotificationDownloadReceiver downloadReceiver;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tasks are looked up by scanning values with valueAt, never by key; this class reads the
     * array but does not put into it.
     */
    public final SparseArray<CacheTask> downloadTasks = new SparseArray<>();
    /**
     * Pre-incremented before use, so the first task created gets id 1.
     */
    public int taskCounter = 0;

    public long lastNotifyTime;
    public RemoteViews notificationViews;
    public ExecutorService executor;
    public Scheduler scheduler;

    /**
     * Returns true when no task has isActive set, which includes the case where the array is
     * empty.
     */
    public final boolean isIdle() {
        int activeCount = 0;
        for (int i = downloadTasks.size() - 1; i >= 0; i--) {
            final CacheTask downloadTask = downloadTasks.valueAt(i);
            if (downloadTask.isActive) {
                activeCount++;
            }
        }
        if (activeCount < 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public class NotificationDownloadReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.CANCEL_ACTION")) {
                final int buttonId = intent.getIntExtra("TAG_BUTTON", 0);
                // A missing TAG_BUTTON extra reads as 0, so only a cancel intent carrying button
                // id 101 ends the service.
                if (buttonId == 101) {
                    sendBroadcast(new Intent("action.END_ACTION"));
                    stopSelf();
                }
            }
        }
    }

    /**
     * A linear scan using ItemCache.equals; synchronized on the service, which is the same lock
     * onStartCommand holds while adding, so the check and the add cannot interleave with another
     * add.
     */
    public final synchronized boolean hasTask(ItemCache item) {
        for (int i = downloadTasks.size() - 1; i >= 0; i--) {
            final CacheTask cacheTask = downloadTasks.valueAt(i);
            if (cacheTask.item.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public final void broadcastCache(String action, ItemCache readbook) {
        Intent intent = new Intent(action);
        // Uses the same extra key that the add action reads, so a receiver can parse the item the
        // same way.
        intent.putExtra("EXTRA_DOWNLOA_DBOOK", readbook);
        sendBroadcast(intent);
    }

    /**
     * Builds a progress notification from custom RemoteViews, but does not build or post it here:
     * the builder goes to CoverTarget, which receives the cover bitmap once Glide loads it. A null
     * chapterCache makes this a no-op.
     */
    public final synchronized void showNotification(ChapterCacheS chapterCache, ItemCache item) {
        if (chapterCache == null) {
            return;
        }
        Intent intent = new Intent(this, BookCacheActivity.class);
        intent.putExtra("key_notification", true);

        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there; FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with request code
        // 0.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flag);
        // Success count over total, for example 3 done of 10 chapters gives "3/10", which is
        // formatted into the cache_ing string.
        final String progress = item.getSuccSize() + "/" + item.getTotal();
        String title = chapterCache.getBookName();
        // A null book name becomes two spaces, so the title view is never given null.
        if (title == null) {
            title = "  ";
        }
        String progressText = String.format(getString(R.string.cache_ing), progress);

        // A fresh RemoteViews is created on every call and kept in the field, replacing the
        // previous one.
        notificationViews = new RemoteViews(getPackageName(), R.layout.notifi_cache);
        notificationViews.setTextViewText(R.id.title, title);
        notificationViews.setTextViewText(R.id.tvDialogDesc, progressText);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "CACHE_CHANNEL")
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(null)
                .setVibrate(null)
                .setContent(notificationViews)
                .setContentIntent(pendingIntent);

        Glide.with(this).asBitmap()
                .transform(new CenterCrop(), new RoundedCorners(AppUtils.roundDipToPx(4))) // 设置4dp 的圆角
                .placeholder(R.mipmap.ic_bookdefault)
                .load(item.getCover())
                .into(new CoverTarget(this, builder));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        running = true;
        Notification notification = new NotificationCompat.Builder(this, "CACHE_CHANNEL")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setOngoing(false)
                .setContentTitle(getString(R.string.cache_books))
                .setContentText(getString(R.string.cache_desc))
                .build();
        // The service is promoted to the foreground at once with a generic notification under id
        // 100001, before any task exists.
        AppUtils.startForegroundSafely(this, 100001, notification);

        // single threaded executor
        executor = Executors.newFixedThreadPool(1);
        Scheduler defaultScheduler = SchedulerHolder.scheduler;
        // Work scheduled through this scheduler runs on the single executor thread, one item at a
        // time in submission order.
        scheduler = Schedulers.from(executor);
        // Registered once. RECEIVER_EXPORTED lets the cancel broadcast arrive from outside the
        // app's process; before Android 13 receivers take no export flag.
        if (downloadReceiver == null) {
            downloadReceiver = new NotificationDownloadReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action.CANCEL_ACTION");
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(downloadReceiver, intentFilter);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The null check and reset make unregistering happen at most once.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }

        // Each task is cancelled before the executor is shut down.
        int N = downloadTasks.size();
        for (int i = N - 1; i >= 0; i--) {
            final CacheTask downloadTask = downloadTasks.valueAt(i);
            downloadTask.cancel();
        }
        running = false;
        // shutdown rejects new work but lets already queued work finish.
        executor.shutdown();
        // Passing true also removes the foreground notification.
        stopForeground(true);

        super.onDestroy();
    }

    // 重写 onStartCommand
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored. An intent without an action broadcasts END_ACTION and stops
        // the service.
        if (intent != null) {
            String action = intent.getAction();
            if (action == null) {
                sendBroadcast(new Intent("action.END_ACTION"));
                stopSelf();
            } else {
                switch (action) {
                    case "action.DELETE_ACTION":
                        // The extra named as a URL is compared with the book id. Only the first
                        // matching task is cancelled, then the scan stops.
                        final String url = intent.getStringExtra("EXTRA_DOWNLAOD_URL");
                        if (url != null) {
                            int N = downloadTasks.size();
                            for (int i = N - 1; i >= 0; i--) {
                                final CacheTask downloadTask = downloadTasks.valueAt(i);
                                if (TextUtils.equals(url, downloadTask.item.getBookId())) {
                                    downloadTask.cancel();
                                    break;
                                }
                            }
                        }
                        break;

                    case "action.CACHE_LIST_ACTION":
                        // The list is built in reverse index order, and nothing is broadcast when
                        // there are no tasks.
                        ArrayList<ItemCache> books = new ArrayList<>();
                        int N = downloadTasks.size();
                        for (int i = N - 1; i >= 0; i--) {
                            final CacheTask downloadTask = downloadTasks.valueAt(i);
                            books.add(downloadTask.item);
                        }
                        if (!books.isEmpty()) {
                            Intent intent1 = new Intent("action.CACHE_LIST_ACTION");
                            intent1.putParcelableArrayListExtra("EXTRA_DOWNLOAD_BOOKS", books);
                            sendBroadcast(intent1);
                        }
                        break;

                    case "action.ADD_ACTION":
                        ItemCache item = intent.getParcelableExtra("EXTRA_DOWNLOA_DBOOK");
                        if (item != null) {
                            // hasTask is also synchronized on this, and the lock is reentrant. The
                            // break inside the block leaves the switch, so a duplicate item never
                            // gets a second task.
                            synchronized (this) {
                                if (hasTask(item)) {
                                    break;
                                }
                                // The new task is not stored here; the service, the new id and the
                                // item, passed twice, go to the CacheTask constructor.
                                new CacheTask(this, ++taskCounter, item, item);
                            }
                        }
                        break;
                }
            }
        }
        // The return value from the base class decides restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onTimeout(int startId) {
        // Called when a foreground service time limit is reached; the service stops itself rather
        // than keep running.
        super.onTimeout(startId);
        stopSelf();
        AppUtils.logDebug("CahceChaptersService", "onTimeout: " + startId);
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        // The overload that also receives the foreground service type; it handles the limit in the
        // same way.
        super.onTimeout(startId, fgsType);
        stopSelf();
        AppUtils.logDebug("CahceChaptersService", "onTimeout: " + startId + " fgsType:" + fgsType);
    }
}
