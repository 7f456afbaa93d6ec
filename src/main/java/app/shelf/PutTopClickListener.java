/*
 * Toggles whether a shelf book is pinned, then reloads the shelf and closes the popup. isTop is
 * the pinned state read when the popup opened. When it is false, the stored row's putFirstTime
 * gets the current date-time; when it is true, putFirstTime becomes an empty string. The row is
 * then written back with insertOrReplace.
 */
package app.shelf;

import android.text.TextUtils;
import android.view.View;

import app.callbacks.BookshelfPresenter;
import com.gallarex.booker.adapter.main.BookselfAdapter;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.dao.SelfBookDao;
import com.gallarex.booker.fragment.base.BaseFragment;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.TimeUtils;
import contract.FragmentHolder;
import db.AppDatabase;

public final class PutTopClickListener implements View.OnClickListener {
    public final BookselfAdapter adapter;
    public final SelfBook book;
    /**
     * True when the book was pinned as the popup opened, meaning this click unpins it.
     */
    public final boolean isTop;

    public PutTopClickListener(BookselfAdapter adapter, boolean isTop, SelfBook book) {
        this.adapter = adapter;
        this.isTop = isTop;
        this.book = book;
    }

    @Override
    public final void onClick(View v) {
        BookselfAdapter bookselfAdapter = this.adapter;
        SelfBook selfBook = this.book;

        AppUtils.trackEventWith1("dh_shelf_xs_pop_click", "para", this.isTop ? "qx_quding" : "guding");
        // The row is looked up by _id and the fetched copy is changed, not the adapter's book. An
        // empty _id or a missing row skips the write, but the shelf still reloads and the popup
        // still closes.
        if (!TextUtils.isEmpty(selfBook._id)) {
            SelfBook stored = AppDatabase.getInstance().selfBookDao.queryBuilder().where(SelfBookDao.Properties._id.eq(selfBook._id)).build().unique();
            if (stored != null) {
                if (!this.isTop) {
                    stored.putFirstTime = TimeUtils.getCurrentDateTime();
                } else {
                    stored.putFirstTime = "";
                }
                AppDatabase.getInstance().selfBookDao.insertOrReplace(stored);
            }
        }
        BaseFragment baseFragment = bookselfAdapter.fragment;
        // loadLocal on the fragment's presenter reloads the shelf so the new pin state shows; this
        // step is skipped when the adapter has no fragment.
        if (baseFragment != null) {
            ((BookshelfPresenter) ((FragmentHolder) baseFragment.presenter)).loadLocal();
        }
        bookselfAdapter.popupWindow.dismiss();
    }
}
