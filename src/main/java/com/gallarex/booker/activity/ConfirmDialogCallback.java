/*
 * Handles confirm and cancel for two dialogs, chosen by v. With v 1 it answers the reader's
 * add-to-shelf prompt: confirm adds and saves the current book if the shelf isn't full, then
 * closes the reader, and cancel just closes the reader. Every other v clears caches from the
 * more-settings screen on confirm and does nothing on cancel. Each branch casts the activity, so v
 * must match the screen that built the callback.
 */
package com.gallarex.booker.activity;

import android.os.AsyncTask;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.data.Const;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;
import com.just.agentweb.AgentWebConfig;

import cache.FileUtils;
import db.AppDatabase;
import app.dialog.DialogCallback;
import app.callbacks.BookDataSource;

import java.io.File;
import java.util.ArrayList;

public final class ConfirmDialogCallback implements DialogCallback {
    public final int v;
    public final BaseActivity activity;

    public ConfirmDialogCallback(BaseActivity activity, int v) {
        this.v = v;
        this.activity = activity;
    }

    private void noop() {
    }

    @Override
    public void onConfirm() {
        BaseActivity activity = this.activity;
        switch (this.v) {
            // Although written first, default matches every v except 1.
            default:
                String path = FileUtils.chasPath;
                // The cache directory is deleted as a whole and then created again empty, so later
                // cache writes still find their folder.
                FileUtils.deleteRecursively(path);
                File fileDir = new File(path);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }

                MoreActivity moreActivity = (MoreActivity) activity;
                AgentWebConfig.clearDiskCache(moreActivity);//清空缓存
                // The size label is re-measured from the same path after deletion, so it shows
                // what is left, normally the empty directory.
                moreActivity.clearCache.setDesc(FileUtils.formatSize(path));
                AppUtils.showToastRes(R.string.clean_toast);
                break;
            case 1:
                //加书,看看是否还能加。。
                int nowSize = AppDatabase.getInstance().selfBookDao.queryBuilder().list().size();
                int maxSelfBook = Const.getMAX_SELF_BOOK();
                BookContentActivity bookActivity = (BookContentActivity) activity;
                if (nowSize >= maxSelfBook) {
                    AppUtils.showToast(bookActivity.getString(R.string.detail_add_to_shujia_enough));
                    bookActivity.finish();
                } else {
                    //如果可以加书
                    ArrayList needAdd = new ArrayList<>();
                    BookDataSource source = bookActivity.presenter;
                    if (source != null) {
                        SelfBook mCollBook = source.book;
                        if (mCollBook != null) {
                            needAdd.add(mCollBook);
                        }
                    }
                    if (!needAdd.isEmpty()) {
                        BookDataSource chapterSource = bookActivity.presenter;
                        if (chapterSource != null) {
                            chapterSource.addBooks(needAdd);
                        }
                        BookDataSource dataSource = bookActivity.presenter;
                        if (dataSource != null) {
                            // closeActivity is posted back with runOnUiThread because the save
                            // runs off the main thread and the activity must be closed on the UI
                            // thread.
                            ReaderWindowCallback callback = new ReaderWindowCallback(bookActivity);
                            if (dataSource.book != null) {
                                // Follow-up work runs on AsyncTask's shared executor, and only
                                // while the data source still has a book.
                                // The book keeps its place on the shelf, then the reader closes.
                                AsyncTask.execute(() -> {
                                    dataSource.saveBook();
                                    bookActivity.runOnUiThread(callback::closeActivity);
                                });
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCancel() {
        // Cancel only acts for the add-to-shelf prompt, leaving the reader without adding the
        // book; for the cache prompt it does nothing.
        switch (this.v) {
            case 1:
                ((BookContentActivity) this.activity).finish();
                break;
            default:
        }

    }
}
