/*
 * Opens the action popup for a long-pressed item. Type 0 serves the bookshelf list with pin
 * toggle, detail and delete rows; any other type serves the history list with detail and delete
 * rows. Both paths log the popup-show event and close any popup still showing. They then build a
 * focusable popup placed by AppUtils.calculatePopupPosition relative to the holder's anchorView,
 * register the adapter with EventBus while it is open, and wire each row to a listener that later
 * dismisses the popup through the adapter's popupWindow field.
 */
package app.shelf;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cache.SelfBookRepository;
import com.gallarex.booker.adapter.main.BookselfAdapter;
import com.gallarex.booker.adapter.main.HistoryAdapter;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.holder.main.BookselfHolder;
import com.gallarex.booker.holder.main.HistoryHolder;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;
import org.greenrobot.eventbus.EventBus;

public final class ShelfLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final SelfBook book;
    /**
     * 0 pairs with a BookselfAdapter and BookselfHolder, and any other value with a HistoryAdapter
     * and HistoryHolder; the casts below need that match.
     */
    public final int type;

    public ShelfLongClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, SelfBook selfBook, int i) {
        this.type = i;
        this.adapter = adapter;
        this.holder = viewHolder;
        this.book = selfBook;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.type) {
            case 0:
                BookselfAdapter bookselfAdapter = (BookselfAdapter) this.adapter;
                BookselfHolder bookselfHolder = (BookselfHolder) this.holder;
                SelfBook selfBook = this.book;
                View imageView = bookselfHolder.anchorView;

                AppUtils.trackEvent("dh_shelf_xs_pop_show");
                // Each adapter keeps one popup. Dismissing the old one runs its
                // PopupDismissListener, which clears the field and unregisters the adapter, so
                // registration is checked again below.
                if (bookselfAdapter.popupWindow != null && bookselfAdapter.popupWindow.isShowing()) {
                    bookselfAdapter.popupWindow.dismiss();
                }
                View inflate = LayoutInflater.from(bookselfAdapter.context).inflate(R.layout.popu_self_item, null);
                // Read once here, so the row label and the PutTopClickListener action both follow
                // the state at opening: a pinned book shows topcancel and unpins, an unpinned one
                // shows puttop and pins.
                boolean isPinnedToTop = SelfBookRepository.isPinnedToTop(selfBook);
                // true makes the popup focusable.
                bookselfAdapter.popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // Computed from the anchor and the inflated content before the popup is shown,
                // then passed to showAtLocation.
                int[] calculatePopupPosition = AppUtils.calculatePopupPosition(imageView, inflate);
                bookselfAdapter.popupWindow.setTouchable(true);
                // Returns false for every touch, so the PopupWindow keeps its own touch handling.
                bookselfAdapter.popupWindow.setTouchInterceptor(new FocusTouchListener(0));
                // Type 0 matches the BookselfAdapter cast in PopupDismissListener.
                bookselfAdapter.popupWindow.setOnDismissListener(new PopupDismissListener(0, bookselfAdapter));
                if (!EventBus.getDefault().isRegistered(bookselfAdapter)) {
                    EventBus.getDefault().register(bookselfAdapter);
                }
                // The computed x and y are offsets from the top-start corner.
                bookselfAdapter.popupWindow.showAtLocation(imageView, Gravity.TOP | Gravity.START, calculatePopupPosition[0], calculatePopupPosition[1]);
                TextView textView = (TextView) inflate.findViewById(R.id.tvPutTop);
                textView.setText(isPinnedToTop ? R.string.topcancel : R.string.puttop);
                textView.setOnClickListener(new PutTopClickListener(bookselfAdapter, isPinnedToTop, selfBook));
                // Types 0 and 1 select detail and delete in BookselfActionListener.
                inflate.findViewById(R.id.detail).setOnClickListener(new BookselfActionListener(bookselfAdapter, selfBook, 0));
                inflate.findViewById(R.id.delete).setOnClickListener(new BookselfActionListener(bookselfAdapter, selfBook, 1));
                // Returning true consumes the long press, so no regular click follows.
                return true;

            default:
                HistoryAdapter historyAdapter = (HistoryAdapter) this.adapter;
                HistoryHolder historyHolder = (HistoryHolder) this.holder;
                SelfBook selfBook2 = this.book;
                View imageView2 = historyHolder.anchorView;

                AppUtils.trackEvent("dh_shelf_xs_pop_show");
                if (historyAdapter.popupWindow != null && historyAdapter.popupWindow.isShowing()) {
                    historyAdapter.popupWindow.dismiss();
                }
                View inflate2 = LayoutInflater.from(historyAdapter.context).inflate(R.layout.popu_history_item, null);
                // No pin row exists here, so no pinned state is read; PopupDismissListener type 1
                // below selects the HistoryAdapter cast on dismiss.
                historyAdapter.popupWindow = new PopupWindow(inflate2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                int[] calculatePopupPosition2 = AppUtils.calculatePopupPosition(imageView2, inflate2);
                historyAdapter.popupWindow.setTouchable(true);
                historyAdapter.popupWindow.setTouchInterceptor(new FocusTouchListener(0));
                historyAdapter.popupWindow.setOnDismissListener(new PopupDismissListener(1, historyAdapter));
                if (!EventBus.getDefault().isRegistered(historyAdapter)) {
                    EventBus.getDefault().register(historyAdapter);
                }
                historyAdapter.popupWindow.showAtLocation(imageView2, Gravity.TOP | Gravity.START, calculatePopupPosition2[0], calculatePopupPosition2[1]);
                // Types 0 and 1 select detail and delete in HistoryActionListener.
                inflate2.findViewById(R.id.tvHistoryDetail).setOnClickListener(new HistoryActionListener(historyAdapter, selfBook2, 0));
                inflate2.findViewById(R.id.tvHistoryDelete).setOnClickListener(new HistoryActionListener(historyAdapter, selfBook2, 1));
                return true;
        }
    }
}
