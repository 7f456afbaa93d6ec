/*
 * Handles the read menu's buttons by type: 0 opens the side drawer with the catalog and bookmarks,
 * 1 toggles night mode, 2 shows or hides the style panel, and any other value opens listening.
 * Branches 0, 2 and the default report tracking events, and 2 and the default also record a
 * red-dot click in a stored preference.
 */
package app.reader.ui;

import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.adapter.read.BookmarkAdapter;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.view.menu.LayoutRead;
import com.gallarex.booker.view.menu.LayoutSetting;
import cache.ChapterCacheUtils;

import java.util.List;

import app.callbacks.BookDataSource;
import contract.ChapterSource;

/**
 * 阅读布局子控件点击事件
 */
public final class ReadMenuClickListener implements View.OnClickListener {

    //基础属性
    public final int type;
    public final LayoutRead readView;

    /**
     * @param readView 响应事件的视图
     * @param type 控件类型
     */
    public ReadMenuClickListener(LayoutRead readView, int type) {
        this.type = type;
        this.readView = readView;
    }

    @Override
    public final void onClick(View v) {
        LayoutRead readView = this.readView;
        switch (this.type) {
            case 0:
                readView.showMainMenu();
                BookContentActivity activity = readView.activity;

                //先关闭已存在的控件
                activity.closeMenu();
                activity.closePanels();

                //是否含有对应书籍数据
                SelfBook book = null;
                ChapterSource chapterSource = (ChapterSource) activity.presenter;
                if (chapterSource != null) {
                    book = ((BookDataSource) chapterSource).book;
                }

                // Without a book the drawer still opens, but nothing is reported and the bookmark
                // list is left as it was.
                if (book != null) {
                    ViewPager viewPager = activity.viewPager;

                    // 上报
                    String tabName = "tab_mark";
                    // The tab name follows the pager page: item 0 reports tab_mulu, and any other
                    // page or a missing pager reports tab_mark.
                    if (viewPager != null && viewPager.getCurrentItem() == 0) {
                        tabName = "tab_mulu";
                    }
                    String eventId = "rd_dh_click";
                    String paramKey = "para";
                    AppUtils.trackEventWith2(eventId, paramKey, tabName, "xsid", book._id);
                    AppUtils.trackEventWith3("rd_mulu_show", paramKey, tabName, "xsid", book._id, "xsname", book.bookName);

                    //是否有书签条目
                    List list = ChapterCacheUtils.getBookmarksByBookId(book._id);
                    // A null list counts as empty, so the placeholder shows.
                    boolean ifempty = (list == null || list.isEmpty());

                    //显示空书签占位图块
                    View emptyMarkView = activity.emptyMarkView;
                    if (emptyMarkView != null) {
                        emptyMarkView.setVisibility(ifempty ? View.VISIBLE : View.GONE);
                    }

                    //更新书签列表
                    BookmarkAdapter adapter = activity.bookmarkAdapter;
                    // The adapter keeps its old items when the list is null; only a non-null list,
                    // even an empty one, replaces them.
                    if (adapter != null && list != null) {
                        adapter.bookmarks = list;
                        adapter.notifyDataSetChanged();
                    }
                }

                //显示侧滑菜单
                activity.getDrawerLayout().openDrawer(Gravity.LEFT);
                break;

            case 1:
                // Night mode toggling is the only branch with no tracking event.
                readView.toggleNightMode();
                break;
            // The red dot is hidden and its click recorded on every press. A press while the style
            // panel is visible calls showMainMenu instead of reopening it. Opening shows the
            // setting panel and bottom bar and hides the page-turn, listen and mark panels, so of
            // those four only the style panel is shown.
            case 2:
                // 上报
                AppUtils.trackEventWith1("rd_dh_click", "para", "yangshi");

                //隐藏设置的红点提示标志
                readView.redDot.setVisibility(View.GONE);

                //记录红点已被点击
                PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("KEY_IS_REDDOT_CLICK", true);

                //切换样式：显示/隐藏
                if (readView.setting.getVisibility() == View.VISIBLE) {
                    //样式已显示，再次隐藏样式
                    readView.showMainMenu();
                } else {
                    //1.隐藏翻页
                    readView.turnPage.setVisibility(View.GONE);

                    //2.样式显示
                    readView.setting.setVisibility(View.VISIBLE);

                    //3.听书
                    readView.listen.setVisibility(View.GONE);

                    //4.书签
                    readView.mark.setVisibility(View.GONE);

                    //5.底部栏
                    readView.bottomBar.setVisibility(View.VISIBLE);

                    //6.为样式控件设置背景
                    LayoutSetting setSyle = readView.setting;
                    // Applies the style panel's background after the panel is made visible.
                    setSyle.setStyleBackground();
                }
                break;
            // Any type other than 0 to 2 opens listening; here the activity comes from contentHost
            // rather than the activity field used in case 0, and must be a BookContentActivity.
            default:
                //听书
                BookContentActivity hostActivity = (BookContentActivity) readView.contentHost;
                hostActivity.openListen();

                // 上报
                AppUtils.trackEventWith1("rd_dh_click", "para", "tingshu");

                //隐藏听书红点提示标志
                PrefsHelper.getInstance(JiSuApplication.instance).putBoolean("isListenDotClick", true);
                readView.listenDot.setVisibility(View.GONE);
                break;
        }
    }
}
