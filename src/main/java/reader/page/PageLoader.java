package reader.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.activity.ProgressRunnable;
import com.gallarex.booker.beans.ChapterContentResponse;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.data.book.RealChapter;
import com.gallarex.booker.listen.PlayingStateHolder;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.view.read.ContentPage;
import com.gallarex.booker.view.read.TxtChapter;
import com.gallarex.booker.view.read.animation.BaseAnimation;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.ApiService;
import app.net.ApiClient;
import app.reader.ReaderSettings;
import app.db.SelfBookDaoProvider;
import app.text.ChineseConverter;
import cache.ChapterCacheUtils;
import display.DisplayUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 阅读页的排版与翻页：持有当前章及前后两章的排版，负责章节内容的下载、缓存和绘制。
 *
 * <p>The chapter list comes from the reader (getChapterList). A chapter's text is fetched once
 * (ChapterLoader, ChapterLoadObserver), kept as files/chas/&lt;bookId&gt;/&lt;code&gt;.nb and laid
 * out into pages by SelfBookDaoProvider. Pages are drawn into the page animation's bitmaps, or
 * straight onto the view in scroll mode.</p>
 */
public class PageLoader {

    /**
     * What handleLoadingChapter does with a remote id.
     */
    public enum listHandle {
        ADD, REMOVE, CHECK
    }

    /** Chapters fetched at a time, the current one and the three after it. */
    public static final int PREFETCH = 4;
    /** Requests in flight at most. */
    public static final int MAX_LOADING = 20;

    public final BookContentActivity activity;
    public final ContentPage pageView;
    public final Context context;
    public SelfBook book;
    public ReaderSettings settings;
    public BaseAnimation.Mode pageMode;

    public final CompositeDisposable disposables = new CompositeDisposable();
    /** Chapter indexes whose text is being fetched. */
    public final ArrayList requestedChapters = new ArrayList();
    public String errorMessage;
    /** Remote ids of the chapters in flight. */
    public final ArrayList loadingChapters = new ArrayList();
    private final ExecutorService loadingExecutor = Executors.newFixedThreadPool(MAX_LOADING);
    public final Scheduler scheduler = Schedulers.from(loadingExecutor);

    public final ChapterHolder prevChapter = new ChapterHolder();
    public final ChapterHolder currChapter = new ChapterHolder();
    public final ChapterHolder nextChapter = new ChapterHolder();
    public int chapterPos;
    public int pagePos;
    /** Set once the chapter list has come from the server. */
    public boolean isBookOpened;
    public boolean isPositionCached;
    /** An offset in the chapter to open at once its pages are laid out. */
    public Integer pendingCharOffset;

    public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectPaint = new Paint();
    public int displayWidth;
    public int displayHeight;
    public int marginWidth;
    public int marginHeight;
    public int visibleWidth;
    public int visibleHeight;
    public int titleInterval;
    public int titlePara;
    public int textInterval;
    public int textPara;

    // scroll mode
    public float scrollOffset;
    public boolean isBottomReached;
    public int topLineIndex;
    /** The paragraph read aloud, highlighted while listening; -1 for none. */
    public int readingParagraph = -1;

    public PageLoader(ContentPage pageView, SelfBook book, BookContentActivity activity) {
        this.pageView = pageView;
        this.book = book;
        this.activity = activity;
        this.context = pageView.getContext();
        this.settings = ReaderSettings.getInstance();
        int style = settings.turnPageStyle;
        BaseAnimation.Mode[] modes = BaseAnimation.Mode.values();
        this.pageMode = modes[style >= 0 && style < modes.length ? style : 0];
        titlePaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        initPaint();
    }

    public ChapterHolder getPrevChapter() {
        return prevChapter;
    }

    public ChapterHolder getCurrChapter() {
        return currChapter;
    }

    public ChapterHolder getNextChapter() {
        return nextChapter;
    }

    /**
     * Text sizes, spacing and colours from the settings.
     */
    public void initPaint() {
        int textSize = AppUtils.spToPx(settings.wordsSize);
        int titleSize = textSize * 5 / 4;
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(settings.bold);
        textPaint.setColor(settings.fontColor);
        titlePaint.setTextSize(titleSize);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(settings.fontColor);
        tipPaint.setTextSize(AppUtils.spToPx(12));
        tipPaint.setColor(settings.fontColor);
        tipPaint.setAlpha(160);
        selectPaint.setColor(context.getResources().getColor(R.color.color_00b175));
        selectPaint.setAlpha(80);
        // Line steps from baseline to baseline; a paragraph's last line adds paragraph spacing.
        textInterval = textSize + (int) (textSize * 0.5f * settings.lineSpacing);
        textPara = textInterval + (int) (textSize * 0.5f * settings.graphSpacing);
        titleInterval = titleSize * 3 / 2;
        titlePara = titleInterval + titleSize;
    }

    /**
     * Called by the page view when it knows its size.
     */
    public void prepareDisplay(int width, int height) {
        displayWidth = width;
        displayHeight = height;
        marginWidth = (int) AppUtils.dipToPx(settings.leftPad);
        marginHeight = (int) AppUtils.dipToPx(28);
        visibleWidth = displayWidth - marginWidth - (int) AppUtils.dipToPx(settings.rightPad);
        visibleHeight = displayHeight - marginHeight * 2;
    }

    // ---- chapters and positions ------------------------------------------------------------

    public List getChapters() {
        return activity.getChapterList();
    }

    public int getChapterCount() {
        List chapters = getChapters();
        return chapters == null ? 0 : chapters.size();
    }

    public TxtChapter.Status getChapterStatus() {
        return currChapter.chapter == null ? TxtChapter.Status.LOADING : currChapter.chapter.status;
    }

    /**
     * Opens a chapter at a page; with pendingCharOffset set, at the page holding that offset.
     */
    public void jumpTo(int chapter, int page) {
        int count = getChapterCount();
        if (count == 0) {
            // No chapter list yet: the page says it is loading.
            refreshPage();
            return;
        }
        chapterPos = Math.max(0, Math.min(chapter, count - 1));
        pagePos = Math.max(0, page);
        scrollOffset = 0;
        // Pages are laid out once the view knows its size; it opens the place then.
        if (!pageView.isPrepare) {
            return;
        }
        prevChapter.chapter = null;
        currChapter.chapter = null;
        nextChapter.chapter = null;
        loadCurrentChapter();
        loadPrevChapter();
        loadNextChapter();
        refreshPage();
        onPageChanged();
    }

    public void nextChapter() {
        if (chapterPos + 1 < getChapterCount()) {
            jumpTo(chapterPos + 1, 0);
        }
    }

    public void prevChapter() {
        if (chapterPos > 0) {
            jumpTo(chapterPos - 1, 0);
        }
    }

    public int getPageIndex() {
        return pagePos;
    }

    public int getChapterIndex() {
        return chapterPos;
    }

    public void jumpToPage(int page) {
        jumpTo(chapterPos, page);
    }

    /**
     * False at the book's last chapter.
     */
    public boolean goToNextChapter() {
        if (chapterPos + 1 >= getChapterCount()) {
            return false;
        }
        jumpTo(chapterPos + 1, 0);
        return true;
    }

    /**
     * The text of the page shown, as it is read aloud; empty while the chapter isn't laid out.
     */
    public String getPageText() {
        ChapterLayout layout = currChapter.chapter;
        if (layout == null || layout.pages.isEmpty()) {
            return "";
        }
        return layout.pages.get(Math.max(0, Math.min(pagePos, layout.pages.size() - 1))).toText();
    }

    /**
     * The paragraph holding the character at start of the page text is the one being read.
     */
    public void showReadingPosition(int start) {
        ChapterLayout layout = currChapter.chapter;
        if (layout == null) {
            return;
        }
        readingParagraph = layout.getParagraphIndex(layout.getCharCountUntil(pagePos - 1) + start + 1);
        refreshPage();
    }

    public void clearCachedPosition() {
        pendingCharOffset = null;
    }

    /**
     * Lays the current chapter out again, e.g. after the text style changed, and keeps the place.
     */
    public void recalcLayout() {
        initPaint();
        ChapterLayout layout = currChapter.chapter;
        if (layout != null && layout.status == TxtChapter.Status.FINISH) {
            pendingCharOffset = layout.getPageOffset(pagePos);
            isPositionCached = true;
        }
        prevChapter.chapter = null;
        nextChapter.chapter = null;
        loadCurrentChapter();
        loadPrevChapter();
        loadNextChapter();
        refreshPage();
    }

    /**
     * Back on the screen: a chapter that could not be shown is tried again, else the page redrawn.
     */
    public void resumeReading() {
        if (getChapterStatus() != TxtChapter.Status.FINISH && getChapterCount() > 0) {
            loadCurrentChapter();
        }
        refreshPage();
    }

    /**
     * Lays out the current chapter now and asks for the texts of it and the chapters after it.
     */
    public void loadCurrentChapter() {
        int end = Math.min(chapterPos + PREFETCH, getChapterCount());
        for (int index = chapterPos; index < end; index++) {
            requestChapter(index);
        }
        if (chapterPos >= getChapterCount()) {
            return;
        }
        ChapterLayout layout = new SelfBookDaoProvider(this)
                .loadChapter((RealChapter) getChapters().get(chapterPos), pageView.pageConfig);
        currChapter.chapter = layout;
        if (layout.status == TxtChapter.Status.FINISH) {
            if (pendingCharOffset != null) {
                pagePos = Math.max(0, layout.findPageIndex(pendingCharOffset + 1));
                pendingCharOffset = null;
                isPositionCached = false;
            }
            pagePos = Math.min(pagePos, layout.pages.size() - 1);
        }
    }

    public void loadPrevChapter() {
        if (chapterPos >= 1) {
            requestChapter(chapterPos - 1);
            layoutChapter(chapterPos - 1, 0);
        }
    }

    public void loadNextChapter() {
        if (chapterPos + 1 < getChapterCount()) {
            layoutChapter(chapterPos + 1, 1);
        }
    }

    /**
     * Lays out the chapter before (slot 0) or after (slot 1) the current one off the main thread.
     */
    public void layoutChapter(int index, int slot) {
        Single.create(new ChapterLoader(this, index, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageLoadCallback(this, index, slot));
    }

    /**
     * Puts a laid out chapter into its slot; the current chapter is drawn at once.
     */
    public static void onChapterLoaded(PageLoader loader, ChapterLayout layout) {
        int index = layout.chapterIndex;
        if (index == loader.chapterPos - 1) {
            loader.prevChapter.chapter = layout;
        } else if (index == loader.chapterPos + 1) {
            loader.nextChapter.chapter = layout;
        } else if (index == loader.chapterPos) {
            loader.currChapter.chapter = layout;
            loader.refreshPage();
        }
    }

    /**
     * A chapter's text has arrived (or failed): the slot it sits in is laid out again. The current
     * chapter still without text after its request ended has failed to load.
     */
    public static void prefetchAround(PageLoader loader, int index) {
        if (index >= loader.getChapterCount()) {
            return;
        }
        if (index == loader.chapterPos) {
            loader.loadCurrentChapter();
            ChapterLayout layout = loader.currChapter.chapter;
            if (layout != null && layout.status == TxtChapter.Status.LOADING
                    && !ChapterCacheUtils.hasChapterCache((RealChapter) loader.getChapters().get(index))) {
                layout.status = TxtChapter.Status.ERROR;
            }
            if (loader.getChapterStatus() == TxtChapter.Status.ERROR && loader.errorMessage == null) {
                loader.errorMessage = loader.getStatusText(TxtChapter.Status.ERROR);
            }
            loader.activity.showChapterState(loader.getChapterStatus());
            loader.refreshPage();
            loader.onPageChanged();
        } else if (index == loader.chapterPos - 1) {
            loader.layoutChapter(index, 0);
        } else if (index == loader.chapterPos + 1) {
            loader.layoutChapter(index, 1);
        }
    }

    /**
     * Fetches a chapter's text unless it is cached or already asked for; at most 20 at a time.
     */
    public synchronized void requestChapter(int index) {
        if (requestedChapters.contains(index) || loadingExecutor.isShutdown()) {
            return;
        }
        if (loadingChapters.size() >= MAX_LOADING || index >= getChapterCount()) {
            return;
        }
        RealChapter chapter = (RealChapter) getChapters().get(index);
        if (handleLoadingChapter(listHandle.CHECK, chapter.remoteId)) {
            return;
        }
        requestedChapters.add(index);
        Observable.create(new ChapterLoader(this, index, 0))
                .flatMap(i -> ApiClient.createRetrofit().create(ApiService.class)
                        .loadChapterContent(chapter.bookId, chapter.remoteId))
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChapterLoadObserver(this, index, chapter));
    }

    /**
     * Asks the server for the chapter list; the answer goes to ChapterListObserver (304: no
     * change). A refresh tells the reader how it went.
     */
    public void requestChapterList(boolean refresh) {
        String code = getChapterCount() == 0 ? "" : book.categoryCacheCode;
        ApiClient.createRetrofit().create(ApiService.class)
                .getCatalog(book._id, "1", code == null ? "" : code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChapterListObserver(this, refresh));
    }

    /**
     * ADD and REMOVE give true; CHECK tells whether the id is in flight.
     */
    public synchronized boolean handleLoadingChapter(listHandle handle, String remoteId) {
        if (handle == listHandle.ADD) {
            loadingChapters.add(remoteId);
            return true;
        } else if (handle == listHandle.REMOVE) {
            loadingChapters.remove(remoteId);
            return true;
        }
        return loadingChapters.contains(remoteId);
    }

    // ---- page turning ----------------------------------------------------------------------

    /**
     * Draws the page after the current one into the next bitmap; false at the end of the book.
     */
    public boolean hasNextPage() {
        ChapterLayout layout = currChapter.chapter;
        if (layout != null && layout.status == TxtChapter.Status.FINISH && pagePos < layout.pages.size() - 1) {
            drawPage(pageView.getBitmap(1), layout, pagePos + 1, chapterPos);
            return true;
        }
        if (chapterPos + 1 >= getChapterCount()) {
            AppUtils.showToastRes(R.string.has_no_next_page);
            return false;
        }
        drawPage(pageView.getBitmap(1), slotLayout(nextChapter, chapterPos + 1), 0, chapterPos + 1);
        return true;
    }

    /**
     * Draws the page before the current one into the previous bitmap; false at the book's start.
     */
    public boolean hasPrevPage() {
        ChapterLayout layout = currChapter.chapter;
        if (layout != null && layout.status == TxtChapter.Status.FINISH && pagePos > 0) {
            drawPage(pageView.getBitmap(-1), layout, pagePos - 1, chapterPos);
            return true;
        }
        if (chapterPos == 0) {
            AppUtils.showToastRes(R.string.has_no_pre_page);
            return false;
        }
        ChapterLayout prev = slotLayout(prevChapter, chapterPos - 1);
        drawPage(pageView.getBitmap(-1), prev, Math.max(0, prev.pages.size() - 1), chapterPos - 1);
        return true;
    }

    private ChapterLayout slotLayout(ChapterHolder holder, int index) {
        if (holder.chapter == null) {
            holder.chapter = new ChapterLayout(index);
        }
        return holder.chapter;
    }

    /**
     * Commits a finished turn; NONE (scroll mode) only takes note of the place.
     */
    public void changePage(BaseAnimation.Direction direction) {
        if (direction == BaseAnimation.Direction.NEXT) {
            movePage(1);
        } else if (direction == BaseAnimation.Direction.PREV) {
            movePage(-1);
        }
        if (direction != BaseAnimation.Direction.NONE) {
            activity.onPageTurned();
        }
        onPageChanged();
    }

    /**
     * One page on or back, into the next or previous chapter at a chapter's end.
     */
    public void movePage(int step) {
        ChapterLayout layout = currChapter.chapter;
        boolean finished = layout != null && layout.status == TxtChapter.Status.FINISH;
        if (step > 0) {
            if (finished && pagePos < layout.pages.size() - 1) {
                pagePos++;
            } else if (chapterPos + 1 < getChapterCount()) {
                chapterPos++;
                pagePos = 0;
                prevChapter.chapter = currChapter.chapter;
                currChapter.chapter = nextChapter.chapter;
                nextChapter.chapter = null;
                openMovedChapter();
                loadNextChapter();
            }
        } else {
            if (finished && pagePos > 0) {
                pagePos--;
            } else if (chapterPos > 0) {
                chapterPos--;
                nextChapter.chapter = currChapter.chapter;
                currChapter.chapter = prevChapter.chapter;
                prevChapter.chapter = null;
                openMovedChapter();
                ChapterLayout current = currChapter.chapter;
                pagePos = current != null && current.status == TxtChapter.Status.FINISH ? current.pages.size() - 1 : 0;
                loadPrevChapter();
            }
        }
    }

    /**
     * The chapter turned to was laid out ahead; without its text yet it is laid out here.
     */
    private void openMovedChapter() {
        ChapterLayout layout = currChapter.chapter;
        if (layout == null || layout.status != TxtChapter.Status.FINISH) {
            loadCurrentChapter();
        } else {
            int end = Math.min(chapterPos + PREFETCH, getChapterCount());
            for (int index = chapterPos; index < end; index++) {
                requestChapter(index);
            }
        }
    }

    /**
     * The book keeps the place, the reader's chapter bar follows it.
     */
    public void onPageChanged() {
        if (chapterPos >= getChapterCount()) {
            return;
        }
        RealChapter chapter = (RealChapter) getChapters().get(chapterPos);
        ChapterLayout layout = currChapter.chapter;
        book.currChar = chapterPos;
        book.currPage = pagePos;
        int offset = layout == null ? -1 : layout.getPageOffset(pagePos);
        book.currChapterOffset = offset < 0 ? 0 : offset;
        book.currChaName = chapter.title;
        book.currentChapterCode = chapter.remoteId;
        DisplayUtils.saveReadProgress(book._id, book.currChar, book.currPage, book.currChapterOffset);
        activity.getReadLayout().getCompatSeekBar().setMax(getChapterCount() - 1);
        pageView.post(new ProgressRunnable(activity, chapterPos));
        activity.onListenPageChanged();
    }

    // ---- drawing ---------------------------------------------------------------------------

    /**
     * Draws the current page again (scroll mode draws itself).
     */
    public void refreshPage() {
        if (!pageView.isPrepare) {
            return;
        }
        if (pageMode != BaseAnimation.Mode.SCROLL) {
            ChapterLayout layout = currChapter.chapter;
            if (layout == null) {
                layout = currChapter.chapter = new ChapterLayout(chapterPos);
            }
            drawPage(pageView.getBitmap(0), layout, pagePos, chapterPos);
        }
        pageView.invalidate();
    }

    /**
     * One page into a bitmap: background, header and footer, then the text or the chapter's state.
     */
    public void drawPage(Bitmap bitmap, ChapterLayout layout, int page, int chapter) {
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        TextPage textPage = layout.status == TxtChapter.Status.FINISH ? layout.getPage(page) : null;
        drawBackground(canvas, layout, textPage);
        if (textPage == null) {
            canvas.save();
            canvas.translate(0, marginHeight);
            drawStatus(canvas, getStatusText(layout.status), 0);
            canvas.restore();
            return;
        }
        boolean listening = (Boolean) PlayingStateHolder.getPlayingState().getValue();
        Paint.FontMetrics titleMetrics = titlePaint.getFontMetrics();
        Paint.FontMetrics textMetrics = textPaint.getFontMetrics();
        float y = marginHeight - textPaint.ascent();
        int chars = 0;
        for (int line = 0; line < textPage.lines.size(); line++) {
            String text = textPage.getLine(line);
            chars += text.length();
            boolean title = line < textPage.titleLines;
            // 听书时高亮正在朗读的段落
            boolean reading = listening
                    && readingParagraph == layout.getParagraphIndex(layout.getCharCountUntil(page - 1) + chars);
            int color = reading ? context.getResources().getColor(R.color.color_E20000) : settings.fontColor;
            ShowLine showLine = textPage.showLines == null ? null : textPage.showLines.get(line);
            float x;
            Paint.FontMetrics metrics;
            if (title) {
                titlePaint.setColor(color);
                String shownTitle = convertText(text);
                canvas.drawText(shownTitle, displayWidth / 2.0F, y, titlePaint);
                x = (displayWidth - titlePaint.measureText(shownTitle)) / 2.0F;
                metrics = titleMetrics;
            } else {
                textPaint.setColor(color);
                float width = textPaint.measureText(text.endsWith("\n") ? text.substring(0, text.length() - 1) : text);
                if (!text.endsWith("\n")) {
                    drawJustifiedLine(canvas, text, width, textPaint, y, line, textPage.showLines);
                } else {
                    canvas.drawText(convertText(text.substring(0, text.length() - 1)), marginWidth, y, textPaint);
                }
                x = marginWidth + (isIndented(text) ? textPaint.measureText(SelfBookDaoProvider.INDENT) : 0);
                metrics = textMetrics;
            }
            // 记录每个字的位置
            if (showLine != null) {
                float bottom = y + metrics.descent;
                float top = y + metrics.ascent;
                for (Object item : showLine.chars) {
                    ShowChar showChar = (ShowChar) item;
                    float right = x + showChar.charWidth;
                    showChar.topLeft = new Point((int) x, (int) top);
                    showChar.topRight = new Point((int) right, (int) top);
                    showChar.bottomLeft = new Point((int) x, (int) bottom);
                    showChar.bottomRight = new Point((int) right, (int) bottom);
                    x = right;
                }
            }
            if (title) {
                y += line == textPage.titleLines - 1 ? titlePara : titleInterval;
            } else {
                y += text.endsWith("\n") ? textPara : textInterval;
            }
        }
    }

    /**
     * The page colour (or picture), the chapter name at the top and the place at the bottom.
     */
    public void drawBackground(Canvas canvas, ChapterLayout layout, TextPage page) {
        if (!settings.isColorBackground && settings.backgroundBitmap != null) {
            canvas.drawBitmap(settings.backgroundBitmap, null,
                    new android.graphics.Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        } else {
            canvas.drawColor(settings.backgroundColor);
        }
        tipPaint.setColor(settings.fontColor);
        tipPaint.setAlpha(160);
        float tipY = marginHeight / 2.0F - tipPaint.ascent() / 2;
        String name = layout == null || layout.chapterIndex >= getChapterCount() ? ""
                : ((RealChapter) getChapters().get(layout.chapterIndex)).title;
        canvas.drawText(convertText(name == null ? "" : name), displayWidth / 2.0F, tipY, tipPaint);
        if (layout != null && page != null && layout.status == TxtChapter.Status.FINISH) {
            String place = (page.pageIndex + 1) + "/" + layout.pages.size();
            canvas.drawText(place, displayWidth / 2.0F, displayHeight - marginHeight / 2.0F, tipPaint);
        }
    }

    /**
     * A chapter's state in the middle of a screen whose top is offset above the canvas's.
     */
    public void drawStatus(Canvas canvas, String text, float offset) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        textPaint.setColor(settings.fontColor);
        float width = textPaint.measureText(text);
        float y = (visibleHeight - (metrics.descent - metrics.ascent)) / 2 - metrics.ascent - offset;
        canvas.drawText(text, (displayWidth - width) / 2, y, textPaint);
    }

    /**
     * The text shown for a status; a failed chapter keeps the text it failed with.
     */
    public String getStatusMessage(TxtChapter.Status status) {
        if (status == TxtChapter.Status.ERROR && errorMessage != null) {
            return errorMessage;
        }
        return getStatusText(status);
    }

    /**
     * Asks again for the current chapter after it failed.
     */
    public void retryLoad() {
        ChapterLayout layout = currChapter.chapter;
        if (layout != null) {
            layout.status = TxtChapter.Status.LOADING;
        }
        errorMessage = null;
        requestedChapters.remove(Integer.valueOf(chapterPos));
        requestChapter(chapterPos);
        refreshPage();
    }

    public String getStatusText(TxtChapter.Status status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case ERROR:
                return context.getString(AppUtils.isNetworkConnected()
                        ? R.string.tv_load_error : R.string.netunavailable);
            case EMPTY:
                return context.getString(R.string.book_content_empty);
            case CATEGORY_EMPTY:
                return context.getString(R.string.book_cha_list_empty);
            case CHANGE_SOURCE:
            case LOADING:
                return context.getString(R.string.in_load);
            default:
                return "";
        }
    }

    /**
     * A line spread over the full width, each character's box widened by its share of the gap.
     */
    public void drawJustifiedLine(Canvas canvas, String text, float desiredWidth, TextPaint paint,
                                  float y, int line, List showLines) {
        float x = marginWidth;
        String body = text;
        if (isIndented(text)) {
            canvas.drawText(text, 0, 2, x, y, paint);
            x += paint.measureText(SelfBookDaoProvider.INDENT);
            body = text.substring(2);
            desiredWidth -= paint.measureText(SelfBookDaoProvider.INDENT);
        }
        float room = visibleWidth - (x - marginWidth);
        float gap = body.length() > 1 ? (room - desiredWidth) / (body.length() - 1) : 0;
        String shown = convertText(body);
        if (shown.length() != body.length()) {
            canvas.drawText(shown, x, y, paint);
            return;
        }
        ShowLine showLine = showLines != null && line < showLines.size() ? (ShowLine) showLines.get(line) : null;
        for (int i = 0; i < shown.length(); i++) {
            float width = paint.measureText(shown, i, i + 1);
            canvas.drawText(shown, i, i + 1, x, y, paint);
            if (showLine != null && showLine.chars != null && i < showLine.chars.size()) {
                ((ShowChar) showLine.chars.get(i)).charWidth = width + gap;
            }
            x += width + gap;
        }
    }

    /**
     * Page height in scroll mode: its lines, and the chapter's end note under its last page.
     */
    public float getPageHeight(ChapterLayout layout, int page) {
        if (layout == null || layout.status != TxtChapter.Status.FINISH || layout.pages.isEmpty()) {
            return visibleHeight;
        }
        TextPage textPage = layout.getPage(page);
        float height = 0;
        for (int line = 0; line < textPage.lines.size(); line++) {
            if (line < textPage.titleLines) {
                height += line == textPage.titleLines - 1 ? titlePara : titleInterval;
            } else {
                height += textPage.getLine(line).endsWith("\n") ? textPara : textInterval;
            }
        }
        if (page >= layout.pages.size() - 1) {
            height += textPara * 3 + 60;
        }
        return height;
    }

    /**
     * Simplified text as the reader's language shows it.
     */
    public static String convertText(String text) {
        if (text == null || text.isEmpty() || "zh_cn".equals(AppUtils.language)) {
            return text;
        }
        String table = AppUtils.isTraditionalChinese() ? "CTOTW" : "CTOHK";
        return ChineseConverter.getInstance().getConverter(table).convert(text);
    }

    /**
     * A paragraph's first line starts with two full-width spaces.
     */
    public static boolean isIndented(String text) {
        return text != null && text.startsWith(SelfBookDaoProvider.INDENT);
    }

    /**
     * Stops the requests in flight.
     */
    public void close() {
        disposables.clear();
        loadingExecutor.shutdown();
    }
}
