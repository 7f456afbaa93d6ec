package app.ads;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.adapter.main.BookselfAdapter;
import com.gallarex.booker.adapter.main.HistoryAdapter;
import com.gallarex.booker.beans.SelfBook;

import app.dialog.DialogCallback;

import java.util.Collections;

/**
 * Answers the delete confirmation of a book: kind 4 takes it off the shelf of a BookselfAdapter,
 * any other kind takes it out of the reading history of a HistoryAdapter. Cancel does nothing.
 */
public final class ConfigurableHandler implements DialogCallback {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final SelfBook book;

    public ConfigurableHandler(int kind, RecyclerView.Adapter adapter, SelfBook book) {
        this.kind = kind;
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 4:
                ((BookselfAdapter) adapter).fragment.removeBooks(Collections.singletonList(book));
                break;
            default:
                ((HistoryAdapter) adapter).fragment.removeBooks(Collections.singletonList(book));
                break;
        }
    }

    @Override
    public void onCancel() {
    }
}
