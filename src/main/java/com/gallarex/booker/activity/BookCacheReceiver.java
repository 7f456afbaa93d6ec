/*
 * Keeps the book cache screen's list in step with broadcasts about cached books. Each intent
 * action adds, removes, updates, replaces or clears items in the activity's BookCacheAdapter, and
 * the empty-state layout is then shown or hidden by the resulting item count.
 */
package com.gallarex.booker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gallarex.booker.adapter.BookCacheAdapter;
import com.gallarex.booker.data.down.ItemCache;

import java.lang.ref.WeakReference;
import java.util.List;

public final class BookCacheReceiver extends BroadcastReceiver {
    public final BookCacheActivity activity;
    /**
     * The adapter is read through this weak reference, while the empty layout is reached through
     * the strong activity field, so both constructor arguments must be live activities.
     */
    public final WeakReference activityRef;

    public BookCacheReceiver(BookCacheActivity activity, BookCacheActivity activityRef) {
        this.activity = activity;
        this.activityRef = new WeakReference<>(activityRef);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BookCacheAdapter adapter = ((BookCacheActivity) activityRef.get()).cacheAdapter;
        // With no adapter or no intent nothing happens at all, not even the empty-layout update.
        if (adapter != null && intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "action.ADD_ACTION":
                        ItemCache downloadBook = intent.getParcelableExtra("EXTRA_DOWNLOA_DBOOK");
                        // The add is made under the adapter's lock, but the insert notice is sent
                        // outside it.
                        synchronized (adapter.lock) {
                            if (downloadBook != null) {
                                adapter.items.add(downloadBook);
                            }
                        }
                        if (downloadBook != null) {
                            // The new item is the last one, so its position is size minus one:
                            // with 3 items before the add, the size becomes 4 and position 3 is
                            // reported.
                            int min = adapter.items.size() - 1;
                            adapter.notifyItemInserted(min);
                        }
                        break;
                    case "action.DELETE_ACTION":
                        downloadBook = intent.getParcelableExtra("EXTRA_DOWNLOA_DBOOK");
                        // The extra may be null here; unlike the add case, it goes to removeItem
                        // and updateItem without a check.
                        adapter.removeItem(downloadBook);
                        break;
                    case "action.PENDING_ACTION":
                        downloadBook = intent.getParcelableExtra("EXTRA_DOWNLOA_DBOOK");
                        adapter.updateItem(downloadBook);
                        break;
                    case "action.CACHE_LIST_ACTION":
                        //列表数据
                        List<ItemCache> cacheList = intent.getParcelableArrayListExtra("EXTRA_DOWNLOAD_BOOKS");
                        adapter.setItems(cacheList);//更新到页面
                        break;
                    case "action.END_ACTION":
                        // End of caching clears the list through setItems(null), so the empty
                        // layout below will show.
                        adapter.setItems(null);
                        break;
                    default:
                        break;
                }
            }
            // Runs after every action, including unknown ones, so the empty view is shown exactly
            // when the adapter holds zero items.
            activity.loadEmptyLayout.setVisibility(adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
