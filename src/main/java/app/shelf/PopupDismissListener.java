/*
 * Undoes what ShelfLongClickListener sets up when an item popup closes: it clears the adapter's
 * popupWindow field and unregisters the adapter from the default EventBus. Type 0 treats the
 * adapter as a BookselfAdapter and any other type as a HistoryAdapter, so the type and the adapter
 * class must match or the cast throws.
 */
package app.shelf;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.adapter.main.BookselfAdapter;
import com.gallarex.booker.adapter.main.HistoryAdapter;
import org.greenrobot.eventbus.EventBus;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final RecyclerView.Adapter adapter;

    public PopupDismissListener(int i, RecyclerView.Adapter adapter) {
        this.type = i;
        this.adapter = adapter;
    }

    @Override
    public final void onDismiss() {
        switch (this.type) {
            case 0:
                BookselfAdapter bookselfAdapter = (BookselfAdapter) this.adapter;
                // Clearing the field tells the next long press that no popup is open.
                bookselfAdapter.popupWindow = null;
                // Guarded so a dismiss when the adapter is no longer registered leaves EventBus
                // untouched.
                if (EventBus.getDefault().isRegistered(bookselfAdapter)) {
                    EventBus.getDefault().unregister(bookselfAdapter);
                    return;
                }
                return;
            default:
                HistoryAdapter historyAdapter = (HistoryAdapter) this.adapter;
                historyAdapter.popupWindow = null;
                if (EventBus.getDefault().isRegistered(historyAdapter)) {
                    EventBus.getDefault().unregister(historyAdapter);
                    return;
                }
                return;
        }
    }
}
