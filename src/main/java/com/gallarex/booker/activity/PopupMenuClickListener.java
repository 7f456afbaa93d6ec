package com.gallarex.booker.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.gallarex.booker.utils.AppUtils;

import reader.page.PageLoader;

/**
 * Reader "more" popup items by v: 0 bookmark, 1 share, 2 book detail, anything else refresh. Every
 * branch dismisses the popup.
 */
public final class PopupMenuClickListener implements View.OnClickListener {
    public final int v;
    public final BookContentActivity activity;
    public final PopupWindow popupWindow;

    public PopupMenuClickListener(BookContentActivity activity, PopupWindow popupWindow, int v) {
        this.v = v;
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow tmp = popupWindow;
        BookContentActivity a = activity;
        switch (v) {
            case 0:
                a.addBookmark();
                tmp.dismiss();
                break;
            case 1:
                a.shareBook();
                tmp.dismiss();
                break;
            case 2:
                a.openBookDetail();
                tmp.dismiss();
                break;
            default:
                // 刷新
                AppUtils.trackEventWith1("rd_dh_more_click", "para", "refesh");
                // The source is reset before reloading, so refreshChapter(true) works against the
                // reset source. Without a pageLoader, only the reset happens.
                a.resetSource();
                //重新加载数据
                PageLoader loader = a.pageLoader;
                if (loader != null) {
                    loader.requestChapterList(true);
                }
                tmp.dismiss();
                break;
        }
    }
}
