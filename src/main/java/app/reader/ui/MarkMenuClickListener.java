package app.reader.ui;

import android.view.View;

import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.utils.AppUtils;

/**
 * 书签布局子控件点击事件
 */
public final class MarkMenuClickListener implements View.OnClickListener {

    // 基础属性
    public final int type;
    public final ReaderHost viewHost;

    /**
     * @param viewHost 响应事件的视图
     * @param type 控件类型
     */
    public MarkMenuClickListener(ReaderHost viewHost, int type) {
        this.type = type;
        this.viewHost = viewHost;
    }

    /**
     * type 0 reloads the chapter list, 1 marks the page and 2 opens details. Any other value
     * opens feedback. viewHost must be a BookContentActivity.
     */
    @Override
    public final void onClick(View v) {
        BookContentActivity activity = (BookContentActivity) this.viewHost;
        switch (this.type) {
            case 0:
                activity.getClass();

                //上报
                AppUtils.trackEventWith1("rd_dh_more_click", "para", "refesh");

                //先关闭弹窗
                activity.closeMenu();
                // The menu closes in every case, but the reload runs only when a page loader
                // exists.
                if (activity.pageLoader != null) {
                    //再重新请求章节
                    activity.pageLoader.requestChapterList(true);
                }
                break;

            case 1:
                activity.addBookmark();
                break;

            case 2:
                activity.openBookDetail();
                break;

            default:
                activity.onFeedbackClick();
                break;
        }
    }
}
