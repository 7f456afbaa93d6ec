/*
 * Handles taps on the reader's popup menu, with v choosing the item. The items are bookmark,
 * share, book details, and any other v refreshes. The refresh logs an event, resets the source and
 * requests the chapter list again. Every item dismisses the popup after its action.
 */
package com.gallarex.booker.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.gallarex.booker.utils.AppUtils;

import reader.page.PageLoader;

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
        switch (v) {
            case 0:
                activity.addBookmark();
                popupWindow.dismiss();
                break;
            case 1:
                activity.shareBook();
                popupWindow.dismiss();
                break;
            case 2:
                activity.openBookDetail();
                popupWindow.dismiss();
                break;
            default:
                // 刷新
                AppUtils.trackEventWith1("rd_dh_more_click", "para", "refesh");
                // The source is reset before the chapter list is requested, so the reload uses the
                // reset source; true is passed as the request's flag.
                activity.resetSource();
                //重新加载数据
                PageLoader loader = activity.pageLoader;
                if (loader != null) {
                    loader.requestChapterList(true);
                }
                // The popup is dismissed even when there is no page loader and nothing was
                // reloaded.
                popupWindow.dismiss();
                break;
        }
    }
}
