package com.gallarex.booker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.adapter.read.BookTabAdapter;
import com.gallarex.booker.adapter.read.BookmarkAdapter;
import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.listen.Available;
import com.gallarex.booker.listen.DownloadListenResourceDialog;
import com.gallarex.booker.listen.ListenManager;
import com.gallarex.booker.listen.ListenService;
import com.gallarex.booker.listen.PlayingStateStore;
import com.gallarex.booker.listen.TtsResourceManager;
import com.gallarex.booker.data.BackgroundData;
import com.gallarex.booker.data.Const;
import com.gallarex.booker.data.book.Bookmark;
import com.gallarex.booker.data.book.RealChapter;
import com.gallarex.booker.local.AppPrefs;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.view.ReaderRatingBar;
import com.gallarex.booker.view.menu.LayoutRead;
import com.gallarex.booker.view.read.ContentPage;
import com.gallarex.booker.view.read.TxtChapter;
import com.gallarex.booker.view.loading.LoadLayout;
import com.jisuxs.jsrdapp.R;
import com.tradplus.ads.open.banner.TPBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

import app.callbacks.BookDataSource;
import app.dialog.ConfirmDialog;
import app.dialog.ErrorReportDialog;
import app.dialog.NotificationPermissionDialog;
import app.dialog.RateBookDialog;
import app.reader.ReaderSettings;
import app.reader.ui.ReaderHost;
import app.reader.ui.Recreatable;
import cache.SelfBookRepository;
import db.AppDatabase;
import mvp.BasePresenter;
import download.CacheTask;
import reader.page.ChapterLayout;
import reader.page.PageLoader;
import readmenu.ContentHost;
import readmenu.ListenCallback;
import readmenu.ReadCallback;

/**
 * The reader. The page (ContentPage) is laid out and turned by a PageLoader; a tap in its middle
 * shows or hides the menu (LayoutRead) with the top bar.
 */
public class BookContentActivity extends BaseActivity<BookDataSource>
        implements ContentHost, ReadCallback, ListenCallback, Recreatable, ReaderHost {
    public static final String KEY_BOOK = "KEY_SELF_BOOK";
    public static final int FLAG = 0;
    public static final int defaultValue = 0;

    public final String tag = "BookContentActivity";
    public PageLoader pageLoader;
    private LoadLayout loadLayout;
    public ReaderSettings readerSettings;
    public List categoryList = new ArrayList();
    public BookTabAdapter tabAdapter;
    public BookmarkAdapter bookmarkAdapter;
    public ViewPager viewPager;
    public View emptyMarkView;
    public View settingMenuBackground;
    public TextView tvTitle;
    public boolean bookSaved;
    /** True while the book opens at the place it was left. */
    public boolean isRestoring;
    /** The notification prompt in front, its type, and whether the settings screen was opened from it. */
    public app.dialog.BaseDialog permissionDialog;
    public int pendingNotifyType;
    public boolean openedNotifySettings;
    /** The catalog list's layout manager and the banner's stand-in text, once they are shown. */
    public androidx.recyclerview.widget.LinearLayoutManager chapterLayoutManager;
    public TextView bannerReplacer;
    /** Pages turned since the last turn-page ad; MAX_TURN_PAGE (from the config) turns bring one. */
    public int turnPageCount;

    private DrawerLayout drawerLayout;
    private View pageRoot;
    private ContentPage contentPage;
    private LayoutRead readLayout;
    private View topBar;
    private ReaderClickListener menuToggle;
    /** Reads the pages aloud through ListenService; null until listening starts. */
    public ListenManager listenController;
    public TtsResourceManager ttsResources;
    private String listenPage;
    /** Takes the listen service's broadcasts (toggle, chapter jump, preload) while the reader is open. */
    private ChapterActionReceiver chapterActionReceiver;
    /** When the reader came to the front; the time until it leaves counts as reading time. */
    private long resumedAt;

    public static void start(Activity activity, SelfBook book) {
        Intent intent = new Intent(activity, BookContentActivity.class);
        intent.putExtra(KEY_BOOK, book);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_content_page;
    }

    @Override
    public BasePresenter createPresenter() {
        SelfBook book = getIntent().getParcelableExtra(KEY_BOOK);
        return book == null ? null : new BookDataSource(book);
    }

    @Override
    public void setupViews() {
        if (presenter == null) {
            finish();
            return;
        }
        readerSettings = ReaderSettings.getInstance();
        drawerLayout = findViewById(R.id.readerDrawer);
        pageRoot = findViewById(R.id.pageBackground);
        contentPage = findViewById(R.id.reader_page);
        readLayout = findViewById(R.id.layout_menu);
        topBar = findViewById(R.id.layout_bar_top);
        settingMenuBackground = findViewById(R.id.layout_menu_bg);
        tvTitle = findViewById(R.id.tvTitle);
        menuToggle = new ReaderClickListener(this, 0);

        // 目录从菜单打开，不跟翻页的滑动抢
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        pageRoot.setBackgroundColor(readerSettings.backgroundColor);
        pageLoader = new PageLoader(contentPage, presenter.book, this);
        contentPage.pageLoader = pageLoader;
        loadLayout = findViewById(R.id.loadLayout);
        loadLayout.setBackgroundColor(readerSettings.backgroundColor);
        loadLayout.retryListener = new ChapterErrorCallback(this);
        chapterActionReceiver = new ChapterActionReceiver(this);
        IntentFilter filter = new IntentFilter(ListenService.ACTION_NOTIFICATION_TOGGLE);
        filter.addAction(ListenService.ACTION_CHAPTER_GO);
        filter.addAction(ListenService.ACTION_PRELOAD_DATA);
        registerReceiver(chapterActionReceiver, filter);
        contentPage.setOnClickListener(new ContentClickListener(this, 0));
        findViewById(R.id.ivback).setOnClickListener(new ContentClickListener(this, 1));
        findViewById(R.id.menuCache).setOnClickListener(new ContentClickListener(this, 2));
        readLayout.setCallback(this, this, this, this, this, this);
        readLayout.setBright();
        ViewCompat.setOnApplyWindowInsetsListener(readLayout, new ReaderWindowCallback(this));
        tvTitle.setText(presenter.book.bookName);
        findViewById(R.id.more).setOnClickListener(v -> showMorePopup(v));
        findViewById(R.id.menuMark).setOnClickListener(v -> toggleMarkMenu());
        ReaderRatingBar ratingBar = findViewById(R.id.ratingLayout);
        ratingBar.setupBook(presenter.book);
        ratingBar.setOnScoreListener(() -> {
            // 评分提交后，评分条改显示所给的星
            new RateBookDialog(this, presenter.book, rating -> ratingBar.updateScoreView()).show();
            return Unit.INSTANCE;
        });
        setupDrawer();
        updateSystemUi();
        bannerReplacer = findViewById(R.id.bannerReplacer);
        bannerReplacer.setTextColor(readerSettings.fontColor);
        TPBanner banner = new TPBanner(this);
        banner.setAdListener(new BannerAdReporter());
        ((ViewGroup) findViewById(R.id.banner_container)).addView(banner);
        banner.loadAd(Const.TradPlus.bannerId());
        contentPage.post(new BookContentRunnable(this, 0));
    }

    @Override
    public void requestInitData() {
        if (presenter != null) {
            presenter.loadChapters();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
        if (contentPage != null) {
            contentPage.post(new BookContentRunnable(this, 1));
        }
        // Back from the notification settings opened by the prompt: turned on, the task runs.
        if (openedNotifySettings) {
            openedNotifySettings = false;
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                new ActivityAction(this, 0).invoke();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new ActivityAction(this, 0).invoke();
        }
    }

    /**
     * Listening (type 0) or caching (1): with notifications off the prompt asks for them first,
     * until it was closed once for that type; otherwise the task starts at once.
     */
    public void requestNotifyTask(int type) {
        pendingNotifyType = type;
        String closedKey = type == 1 ? "KEY_DOWN_AUTHORITY" : "KEY_LISTEN_AUTHORITY";
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()
                && PrefsHelper.getInstance(this).prefs.getInt(closedKey, 0) == 0) {
            NotificationPermissionDialog dialog = new NotificationPermissionDialog(this);
            dialog.contentHost = new ReaderWindowCallback(this);
            dialog.notifyType = type;
            permissionDialog = dialog;
            dialog.show();
            dialog.bindTexts(type);
            return;
        }
        startPendingTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppPrefs.addReadTime(SystemClock.elapsedRealtime() - resumedAt);
        if (presenter != null) {
            presenter.saveBook();
        }
    }

    /**
     * Runs what waited for the notification permission (ActivityAction 0): the listening or the
     * chapter cache the reader was about to start.
     */
    public void startPendingTask() {
        if (pendingNotifyType == 1) {
            startCache();
            return;
        }
        if (ttsResources == null) {
            ttsResources = new TtsResourceManager(JiSuApplication.instance);
            // A pack already in place is taken up without asking; none stays Idle.
            ttsResources.checkOrDownloadResources(null, true, false);
        }
        if (ttsResources.getStatus().getValue() instanceof Available) {
            startListening();
        } else {
            // The voice pack comes first; listening starts once it is in place.
            new DownloadListenResourceDialog(this, ttsResources).show();
        }
    }

    /**
     * Reads the page shown aloud; the pages after it follow (see onListenPageChanged).
     */
    public void startListening() {
        if (listenController == null) {
            listenController = new ListenManager(this, ttsResources, pageLoader);
        }
        readLayout.listen.watch(listenController);
        readerSettings.canTouchToChange = false;
        listenPage = pageLoader.chapterPos + ":" + pageLoader.pagePos;
        listenController.startTts(pageLoader.getPageText());
    }

    /**
     * The voice mode (online or on the device) changed: a running listening takes it up.
     */
    public void onTtsModeChanged() {
        if (listenController != null && Boolean.TRUE.equals(PlayingStateStore.playingState.getValue())) {
            Intent intent = new Intent(this, ListenService.class).setAction(ListenService.ACTION_CHANGE_MODE);
            AppUtils.startForegroundServiceCompat(this, intent);
        }
    }

    /**
     * While listening, a page that comes into view (turned by the listening or by hand) is read
     * from its start.
     */
    public void onListenPageChanged() {
        if (listenController == null || !Boolean.TRUE.equals(PlayingStateStore.playingState.getValue())) {
            return;
        }
        String page = pageLoader.chapterPos + ":" + pageLoader.pagePos;
        String text = pageLoader.getPageText();
        if (text.isEmpty() || page.equals(listenPage)) {
            return;
        }
        listenPage = page;
        listenController.startTts(text);
    }

    @Override
    protected void onDestroy() {
        // The listening reads through this reader's pages, so it ends with the reader (as 退出 does).
        if (listenController != null && Boolean.TRUE.equals(PlayingStateStore.playingState.getValue())) {
            listenController.exit();
        }
        // The manager follows the shared event flow until an exit event ends its job, and none may come.
        if (listenController != null && listenController.getJob() != null) {
            listenController.getJob().cancel((CancellationException) null);
        }
        if (chapterActionReceiver != null) {
            unregisterReceiver(chapterActionReceiver);
        }
        if (pageLoader != null) {
            pageLoader.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (readLayout != null && readLayout.getVisibility() == View.VISIBLE) {
            hideMenu();
            return;
        }
        // 不在书架上的书，离开时问是否加入书架
        if (presenter != null && !SelfBookRepository.existsById(presenter.book._id)) {
            ConfirmDialog dialog = new ConfirmDialog(this, 1);
            ((TextView) dialog.descView).setText(R.string.read_add_to_shelf);
            ((TextView) dialog.confirmView).setText(R.string.addfavorite);
            dialog.setCallback(new ConfirmDialogCallback(this, 1));
            dialog.show();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The chapters kept on the device: the book opens at its place among them.
     */
    public void showChapters(SelfBook book, List chapters) {
        categoryList = chapters;
        tabAdapter.chapters = chapters;
        tabAdapter.notifyDataSetChanged();
        book.correctTotalCount = chapters.size();
        // The local list names the chapter last read, so a new server list finds it again.
        if (TextUtils.isEmpty(book.currentChapterCode) && book.currChar >= 0 && book.currChar < chapters.size()) {
            book.currentChapterCode = ((RealChapter) chapters.get(book.currChar)).remoteId;
        }
        isRestoring = true;
        if (book.currChapterOffset != null && book.currChapterOffset >= 0) {
            pageLoader.pendingCharOffset = book.currChapterOffset;
            pageLoader.jumpTo(book.currChar, 0);
        } else {
            pageLoader.jumpTo(book.currChar, book.currPage);
        }
    }

    public void showEmptyCategory() {
        ChapterLayout layout = new ChapterLayout(0);
        layout.status = TxtChapter.Status.CATEGORY_EMPTY;
        pageLoader.getCurrChapter().chapter = layout;
        pageLoader.refreshPage();
    }

    public List getChapterList() {
        return categoryList;
    }

    /**
     * Catalog tap: the chapter from its start; the list is the one the drawer shows.
     */
    public void openChapter(int chapter, int page) {
        skipToChapter(chapter, page);
    }

    public void skipToChapter(int chapter, int page) {
        if (pageLoader != null) {
            pageLoader.jumpTo(chapter, page);
        }
    }

    /**
     * A page turned by hand: every MAX_TURN_PAGE turns the turn-page interstitial is asked for;
     * 0 or less shows none.
     */
    public void onPageTurned() {
        int max = PrefsHelper.getInstance(this).prefs.getInt("MAX_TURN_PAGE", 0);
        if (max <= 0) {
            return;
        }
        turnPageCount++;
        if (turnPageCount >= max) {
            turnPageCount = 0;
            new InsetsPaddingAction(this, 8).invoke(this);
        }
    }

    public void onClickEvent(View view) {
        int id = view.getId();
        if (id == R.id.reader_page) {
            menuToggle.onClick(view);
        } else if (id == R.id.ivback) {
            onBackPressed();
        } else if (id == R.id.menuCache) {
            requestNotifyTask(1);
        }
    }

    /**
     * The chapters from the one being read to the last, for reading offline.
     */
    public void startCache() {
        SelfBook book = presenter.book;
        CacheTask.add(this, book._id, book.bookName, book.cover, pageLoader.chapterPos, 0);
    }

    // ---- menu ------------------------------------------------------------------------------

    public void showMenu() {
        settingMenuBackground.setVisibility(View.VISIBLE);
        readLayout.showMainMenu();
        readLayout.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        getReadBottomBar().setVisibility(View.VISIBLE);
        Animation top = AnimationUtils.loadAnimation(this, R.anim.menu_t_come);
        top.setAnimationListener(new MenuAnimationListener(this, 0));
        topBar.startAnimation(top);
        Animation bottom = AnimationUtils.loadAnimation(this, R.anim.menu_b_come);
        bottom.setAnimationListener(new MenuAnimationListener(this, 2));
        getReadBottomBar().startAnimation(bottom);
        readLayout.post(new BookContentRunnable(this, 2));
        if (pageLoader != null) {
            readLayout.post(new ProgressRunnable(this, pageLoader.chapterPos));
        }
    }

    public void hideMenu() {
        if (readLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        settingMenuBackground.setVisibility(View.GONE);
        Animation top = AnimationUtils.loadAnimation(this, R.anim.menu_t_go);
        top.setAnimationListener(new MenuAnimationListener(this, 1));
        topBar.startAnimation(top);
        Animation bottom = AnimationUtils.loadAnimation(this, R.anim.menu_b_go);
        bottom.setAnimationListener(new MenuAnimationListener(this, 3));
        getReadBottomBar().startAnimation(bottom);
    }

    public void closeMenu() {
        hideMenu();
    }

    /**
     * The menu's panels go back to the page-turn panel.
     */
    public void closePanels() {
        readLayout.showMainMenu();
    }

    /**
     * The top bar's bookmark menu: the mark menu (refresh catalog, bookmark, detail, feedback) takes the
     * bottom panel's place; a second tap goes back to the page-turn panel.
     */
    public void toggleMarkMenu() {
        if (readLayout.mark.getVisibility() == View.VISIBLE) {
            readLayout.showMainMenu();
            return;
        }
        readLayout.turnPage.setVisibility(View.GONE);
        readLayout.setting.setVisibility(View.GONE);
        readLayout.listen.setVisibility(View.GONE);
        readLayout.mark.setVisibility(View.VISIBLE);
    }

    /**
     * The mark menu's feedback: the chapter shown is reported with a reason the server lists.
     */
    public void onFeedbackClick() {
        String chapterId = categoryList.isEmpty() ? "" : ((RealChapter) categoryList.get(pageLoader.chapterPos)).remoteId;
        ErrorReportDialog dialog = new ErrorReportDialog(this);
        dialog.show();
        dialog.submitReport(presenter.book._id, chapterId, this);
    }

    public void openListen() {
        readLayout.turnPage.setVisibility(View.GONE);
        readLayout.setting.setVisibility(View.GONE);
        readLayout.mark.setVisibility(View.GONE);
        readLayout.listen.setVisibility(View.VISIBLE);
        if (listenController == null || !Boolean.TRUE.equals(PlayingStateStore.playingState.getValue())) {
            requestNotifyTask(0);
        }
    }

    /**
     * The status bar shows with the menu or when the settings keep it; the navigation bar only
     * with the menu.
     */
    public void updateSystemUi() {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (controller == null || readLayout == null) {
            return;
        }
        boolean menuShown = readLayout.getVisibility() == View.VISIBLE;
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        if (menuShown || readerSettings.showStatusBar) {
            controller.show(WindowInsetsCompat.Type.statusBars());
        } else {
            controller.hide(WindowInsetsCompat.Type.statusBars());
        }
        if (menuShown) {
            controller.show(WindowInsetsCompat.Type.navigationBars());
        } else {
            controller.hide(WindowInsetsCompat.Type.navigationBars());
        }
        controller.setAppearanceLightStatusBars(readerSettings.statusIconBlack);
    }

    public void applyBackground(BackgroundData data) {
        if (data == null) {
            return;
        }
        readerSettings.isColorBackground = true;
        readerSettings.backgroundColor = data.resource;
        pageRoot.setBackgroundColor(data.resource);
    }

    /**
     * Font size, line spacing or bold changed: the page is laid out again at the same place.
     */
    public void applyTextStyle() {
        if (pageLoader != null) {
            pageLoader.recalcLayout();
        }
    }

    /**
     * A theme was picked: the page, its text and the style panel take its colours.
     */
    public void applyTheme() {
        pageRoot.setBackgroundColor(readerSettings.backgroundColor);
        readLayout.updateDayNightButton();
        readLayout.setting.setStyleBackground();
        applyTextStyle();
    }

    // ---- catalog and bookmarks -------------------------------------------------------------

    /**
     * The drawer: the catalog (tab 0) and the book's bookmarks (tab 1), filled when it opens.
     */
    private void setupDrawer() {
        ViewGroup container = findViewById(R.id.drawer_container);
        View drawer = getLayoutInflater().inflate(R.layout.page_drawer, container, true);
        RecyclerView chapterList = new RecyclerView(this);
        chapterLayoutManager = new LinearLayoutManager(this);
        chapterList.setLayoutManager(chapterLayoutManager);
        tabAdapter = new BookTabAdapter();
        tabAdapter.setActivity(this);
        chapterList.setAdapter(tabAdapter);
        View marks = getLayoutInflater().inflate(R.layout.drawer_marks, null);
        RecyclerView markList = marks.findViewById(R.id.bookMarkList);
        markList.setLayoutManager(new LinearLayoutManager(this));
        bookmarkAdapter = new BookmarkAdapter();
        bookmarkAdapter.listener = this;
        markList.setAdapter(bookmarkAdapter);
        emptyMarkView = marks.findViewById(R.id.tvBookmarkDesc);
        viewPager = drawer.findViewById(R.id.drawerPager);
        viewPager.setAdapter(new DrawerPagerAdapter(chapterList, marks));
        drawer.findViewById(R.id.tab_mulu).setOnClickListener(v -> viewPager.setCurrentItem(0));
        drawer.findViewById(R.id.tab_mark).setOnClickListener(v -> viewPager.setCurrentItem(1));
        drawer.findViewById(R.id.drawerBack).setOnClickListener(new ReaderClickListener(this, 1));
        drawer.findViewById(R.id.clear_mark).setOnClickListener(new ReaderClickListener(this, 2));
    }

    /**
     * Marks the page shown: its chapter and the offset of its first character.
     */
    public void addBookmark() {
        ChapterLayout layout = pageLoader == null ? null : pageLoader.getCurrChapter().chapter;
        if (layout == null || layout.status != TxtChapter.Status.FINISH || categoryList.isEmpty()) {
            return;
        }
        RealChapter chapter = (RealChapter) categoryList.get(pageLoader.chapterPos);
        Bookmark bookmark = new Bookmark();
        bookmark.setBookId(presenter.book._id);
        bookmark.setBookTitle(presenter.book.bookName);
        bookmark.setChapterId(chapter.remoteId);
        bookmark.setChapterName(chapter.title);
        bookmark.setChapterIndex(pageLoader.chapterPos);
        bookmark.setPageIndex(pageLoader.pagePos);
        bookmark.setPositionInChapter(layout.getPageOffset(pageLoader.pagePos));
        AppDatabase.getInstance().bookmarkDao.insertOrReplace(bookmark);
        AppUtils.showToastRes(R.string.mark_added);
    }

    private void showMorePopup(View anchor) {
        View view = getLayoutInflater().inflate(R.layout.popup_read_menu, null);
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.add_mark).setOnClickListener(new PopupMenuClickListener(this, popup, 0));
        view.findViewById(R.id.me_share).setOnClickListener(new PopupMenuClickListener(this, popup, 1));
        view.findViewById(R.id.detail).setOnClickListener(new PopupMenuClickListener(this, popup, 2));
        view.findViewById(R.id.refresh).setOnClickListener(new PopupMenuClickListener(this, popup, 3));
        popup.showAsDropDown(anchor);
    }

    public void shareBook() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, presenter.book.bookName);
        startActivity(Intent.createChooser(intent, presenter.book.bookName));
    }

    public void openBookDetail() {
        IntroductionActivity.start(this, presenter.book._id, presenter.book.bookName);
    }

    /**
     * The catalog is asked for in full again (refresh).
     */
    public void resetSource() {
        presenter.book.categoryCacheCode = "";
    }

    public LayoutRead getReadLayout() {
        return readLayout;
    }

    public View getReadTopBar() {
        return topBar;
    }

    public View getReadBottomBar() {
        return readLayout.findViewById(R.id.layout_bottom);
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public View getPageRoot() {
        return pageRoot;
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    /**
     * A failed chapter shows the error view with the text it failed with (a tap retries); any other
     * state hides it.
     */
    public void showChapterState(TxtChapter.Status status) {
        if (status == TxtChapter.Status.ERROR) {
            loadLayout.setError(pageLoader.getStatusMessage(status));
            loadLayout.setVisibility(View.VISIBLE);
        } else if (status != TxtChapter.Status.LOADING) {
            loadLayout.setVisibility(View.GONE);
        }
    }
}
