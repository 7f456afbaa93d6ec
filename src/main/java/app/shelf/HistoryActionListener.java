/*
 * Handles clicks on the detail and delete rows of a history item popup. Type 0 logs an "intro"
 * event and opens the book's introduction screen. If isLocked is 1, it shows a toast instead and
 * leaves the popup open. Any other type logs "del" and shows a ConfirmDialog whose callback
 * receives the adapter and the book. ShelfLongClickListener builds this listener with types 0 and
 * 1.
 */
package app.shelf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ads.ConfigurableHandler;
import app.dialog.ConfirmDialog;
import com.gallarex.booker.activity.IntroductionActivity;
import com.gallarex.booker.adapter.main.HistoryAdapter;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

public final class HistoryActionListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final SelfBook book;
    /**
     * 0 selects detail and any other value selects delete.
     */
    public final int type;

    public HistoryActionListener(HistoryAdapter historyAdapter, SelfBook selfBook, int i) {
        this.type = i;
        this.adapter = historyAdapter;
        this.book = selfBook;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                HistoryAdapter historyAdapter = this.adapter;
                historyAdapter.getClass();
                AppUtils.trackEventWith1("dh_shelf_xs_pop_click", "para", "intro");
                SelfBook selfBook = this.book;
                // A locked book never reaches the introduction screen, and the popup stays open
                // because dismiss is skipped.
                if (selfBook.isLocked == 1) {
                    AppUtils.showToastRes(R.string.book_is_locked);
                } else {
                    IntroductionActivity.start(historyAdapter.context, selfBook._id, selfBook.bookName);
                    historyAdapter.popupWindow.dismiss();
                }
                return;
            default:
                HistoryAdapter historyAdapter2 = this.adapter;
                AppUtils.trackEventWith1("dh_shelf_xs_pop_click", "para", "del");
                Context context = historyAdapter2.context;
                // Confirming is handled by the ConfigurableHandler built with selector 5, the
                // history adapter and this book. Text and confirm colour are set before show.
                ConfirmDialog confirmDialog = new ConfirmDialog(context, 0);
                ((TextView) confirmDialog.descView).setText(R.string.delete_book);
                int color = context.getResources().getColor(R.color.color_E20000);
                ((TextView) confirmDialog.confirmView).setTextColor(color);
                confirmDialog.setCallback(new ConfigurableHandler(5, historyAdapter2, this.book));
                confirmDialog.show();
                // Dismissing runs PopupDismissListener type 1, which clears
                // historyAdapter.popupWindow and unregisters the adapter from EventBus.
                historyAdapter2.popupWindow.dismiss();
                return;
        }
    }
}
