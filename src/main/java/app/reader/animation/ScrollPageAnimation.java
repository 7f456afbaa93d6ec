/*
 * Vertical continuous scrolling: drawPage renders text straight onto the canvas each frame instead
 * of swapping page bitmaps. It moves the loader's scrollOffset by prevY - currentY and steps
 * pagePos whenever the offset passes a page height. It then walks pages and chapters downward,
 * drawing title and body lines to the visible bottom, recording each character's corner points and
 * adding end-of-chapter tips. handleTouch feeds a VelocityTracker so release flings the shared
 * scroller, while a tap starts a fixed 300 ms scroll.
 */
package app.reader.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.listen.PlayingStateHolder;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.view.read.ContentPage;
import com.gallarex.booker.view.read.TxtChapter.Status;
import com.gallarex.booker.view.read.animation.BaseAnimation.Direction;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;

import reader.page.ChapterLayout;
import reader.page.PageLoader;
import reader.page.ShowChar;
import reader.page.ShowLine;
import reader.page.TextPage;
import app.reader.ReaderSettings;
import app.db.SelfBookDaoProvider;

/**
 * 滚动翻页
 */
public final class ScrollPageAnimation extends AbstractPageAnimation {
  /**
   * The tracker is created on the first event of a gesture and recycled on UP or CANCEL;
   * beginScroll reads it, so it must run before that recycle.
   */
  public VelocityTracker velocityTracker;
  /**
   * getBitmap returns this single bitmap for any index, and swapBitmaps never rotates anything.
   */
  public Bitmap pageBitmap;

  public ScrollPageAnimation(int screenWidth, int screenHeight, int marginTop, int marginBottom,
                             ContentPage view,
                             ContentPage contentPage) {
    super(screenWidth, screenHeight, marginTop, marginBottom, view, contentPage);
  }

  @Override
  public final Bitmap getBitmap(int dst) {
    return pageBitmap;
  }

  @Override
  public final boolean swapBitmaps() {
    return false;
  }

  @Override
  public final void drawPage(Canvas canvas) {
    // Positive when the finger moved up since prevY: prevY 500 and currentY 460 give 40.
    float offsetY = prevY - currentY;
    final ContentPage contentPage = this.contentPage;
    if (contentPage.isPrepare) {
      PageLoader loader = contentPage.pageLoader;
      if (loader != null) {
        // A missing layout for chapterPos is created before the background or any page is
        // requested.
        if (loader.getCurrChapter().chapter == null) {
          loader.getCurrChapter().chapter = new ChapterLayout(loader.chapterPos);
        }
        loader.drawBackground(canvas, loader.getCurrChapter().chapter,
            loader.getCurrChapter().chapter.getPage(loader.pagePos));
      }
    }
    // Translating by topOffset and clipping to the view keeps the text inside the content area;
    // restore at the end undoes both.
    canvas.save();
    canvas.translate(0, topOffset);
    canvas.clipRect(0, 0, viewWidth, viewHeight);
    if (contentPage.isPrepare) {
      PageLoader loader = contentPage.pageLoader;
      if (loader != null) {
        /** 限制单次滚动的距离 */
        if (offsetY > 100.0F) {
          offsetY = 100.0F;
        } else if (offsetY < -100.0F) {
          offsetY = -100.0F;
        }
        Paint.FontMetrics titleMetrics = loader.titlePaint.getFontMetrics();
        Paint.FontMetrics textMetrics = loader.textPaint.getFontMetrics();
        // bottom lies one titleInterval past the visible height, so a partly visible last line is
        // still drawn.
        float bottom = loader.visibleHeight + loader.titleInterval;
        if (loader.getCurrChapter().chapter == null) {
          loader.getCurrChapter().chapter = new ChapterLayout(loader.chapterPos);
        }
        /** 已到底部时不再向下滚动 */
        if (!loader.isBottomReached || offsetY < 0.0F) {
          // Moving back always applies and clears isBottomReached, while moving forward is blocked
          // once it is set.
          loader.scrollOffset += offsetY;
          loader.isBottomReached = false;
        }
        // On the first page of the first chapter the offset stops at 0, so scrolling back halts at
        // the top.
        if (loader.scrollOffset < 0.0F && loader.chapterPos == 0 && loader.pagePos == 0) {
          loader.scrollOffset = 0.0F;
        }
        float pageHeight = loader.getPageHeight(loader.getCurrChapter().chapter, loader.pagePos);
        // A non-positive or NaN height falls back to visibleHeight; a zero height would otherwise
        // keep the carry loop below from ending.
        if (!(pageHeight > 0.0F)) {
          pageHeight = loader.visibleHeight;
        }
        /** 滚动超过一页时切换当前页 */
        boolean pageChanged;
        // Forward carry: with pageHeight 1600, scrollOffset 1650 moves one page ahead and leaves
        // 50, and each new page's height is fetched before testing again.
        if (offsetY > 0.0F && loader.scrollOffset > pageHeight) {
          pageChanged = false;
          while (loader.scrollOffset > pageHeight) {
            loader.movePage(1);
            loader.scrollOffset -= pageHeight;
            pageHeight = loader.getPageHeight(loader.getCurrChapter().chapter, loader.pagePos);
            if (!(pageHeight > 0.0F)) {
              pageHeight = loader.visibleHeight;
            }
            pageChanged = true;
          }
        } else if (offsetY < 0.0F && loader.scrollOffset < 0.0F) {
          pageChanged = false;
          // Backward borrow: an offset of -30 moves to the previous page and, with a height of
          // 1600, becomes 1570.
          while (loader.scrollOffset < 0.0F) {
            loader.movePage(-1);
            float prevPageHeight = loader.getPageHeight(loader.getCurrChapter().chapter, loader.pagePos);
            if (!(prevPageHeight > 0.0F)) {
              prevPageHeight = loader.visibleHeight;
            }
            loader.scrollOffset += prevPageHeight;
            pageChanged = true;
          }
        } else {
          pageChanged = false;
        }
        if (pageChanged) {
          // The loader refreshes and is notified only when pagePos actually moved in this frame.
          loader.refreshPage();
          loader.changePage(Direction.NONE);
        }
        // The first baseline is the top margin plus the font ascent (ascent() is negative), lifted
        // by the scroll offset.
        float lineY = loader.marginHeight - loader.textPaint.ascent() - loader.scrollOffset;
        int chapterPos = loader.chapterPos;
        int pagePos = loader.pagePos;
        // An unfinished current chapter is drawn as status text filling one visible height, and
        // drawing continues with the next chapter's first page.
        if (loader.getCurrChapter().chapter.status != Status.FINISH) {
          loader.drawStatus(canvas, loader.getStatusText(loader.getCurrChapter().chapter.status), loader.scrollOffset);
          lineY += (float) loader.visibleHeight;
          chapterPos++;
          pagePos = 0;
        }
        loader.topLineIndex = 0;
        float minY = loader.titleInterval * -2;
        boolean isBookEnd;
        boolean topLineFound;
        int charIndex;
        // Within one text size of scrolling the top line is index 0. Otherwise the loops set
        // topLineIndex to the first line of the current chapter whose y passes the paragraph
        // spacing.
        if (loader.scrollOffset < loader.textPaint.getTextSize()) {
          loader.topLineIndex = 0;
          charIndex = 0;
          isBookEnd = false;
          topLineFound = true;
        } else {
          topLineFound = false;
          charIndex = 0;
          isBookEnd = false;
        }
        // Each pass draws one page and then advances pagePos or chapterPos. It stops at bottom, at
        // a missing or empty layout, or more than one chapter past the current one.
        while (lineY < bottom) {
          ChapterLayout layout = (chapterPos == loader.chapterPos
              ? loader.getCurrChapter() : loader.getNextChapter()).chapter;
          if (layout == null || chapterPos - loader.chapterPos > 1) {
            break;
          }
          if (layout.status != Status.FINISH) {
            loader.drawStatus(canvas, loader.getStatusText(layout.status), 0.0F - lineY);
            lineY += (float) loader.visibleHeight;
            chapterPos++;
            pagePos = 0;
            continue;
          }
          ArrayList pages = layout.pages;
          if (pages.size() == 0) {
            break;
          }
          TextPage textPage = layout.getPage(pagePos);
          if (textPage.lines.isEmpty() || lineY > bottom) {
            break;
          }
          /** 听书时高亮正在朗读的段落 */
          boolean highlightTitle = ((Boolean) PlayingStateHolder.getPlayingState().getValue()).booleanValue()
              && loader.readingParagraph == 0;
          Paint titlePaint = loader.titlePaint;
          ReaderSettings settings = loader.settings;
          Context context = loader.context;
          // Titles take the highlight color only during playback while paragraph 0 is being read.
          titlePaint.setColor(highlightTitle
              ? context.getResources().getColor(R.color.color_E20000) : settings.fontColor);
          float y = lineY;
          int line = 0;
          int pageChars = 0;
          int titleLines;
          /** 绘制标题行 */
          while (true) {
            titleLines = textPage.titleLines;
            if (line >= titleLines || y > bottom) {
              break;
            }
            // pageChars counts the page's characters so far, titles included, for the body's
            // paragraph lookup.
            pageChars = textPage.getLine(line).length() + pageChars;
            if (y > minY) {
              String text = textPage.getLine(line);
              canvas.drawText(PageLoader.convertText(text), loader.displayWidth / 2.0F, y, loader.titlePaint);
              float x = loader.displayWidth / 2.0F;
              float charBottom = loader.titlePaint.getFontMetrics().descent + y;
              float ascent = Math.abs(titleMetrics.ascent);
              float charHeight = Math.abs(titleMetrics.descent) + ascent;
              ArrayList showLines = textPage.showLines;
              if (showLines != null) {
                /** 记录每个字的位置 */
                for (ShowChar showChar : (ArrayList<ShowChar>) ((ShowLine) showLines.get(line)).chars) {
                  // Each box runs from x to x + charWidth and from charBottom up by ascent plus
                  // descent. For example, x 100, width 40, bottom 520 and height 60 give (100,460)
                  // to (140,520). Index numbering starts at 1 each frame.
                  float right = showChar.charWidth + x;
                  Point topLeft = new Point();
                  showChar.topLeft = topLeft;
                  int left = topLeft.x = (int) x;
                  int top = topLeft.y = (int) (charBottom - charHeight);
                  Point bottomLeft = new Point();
                  showChar.bottomLeft = bottomLeft;
                  bottomLeft.x = left;
                  int charBottomY = bottomLeft.y = (int) charBottom;
                  Point topRight = new Point();
                  showChar.topRight = topRight;
                  int rightX = topRight.x = (int) right;
                  topRight.y = top;
                  Point bottomRight = new Point();
                  showChar.bottomRight = bottomRight;
                  bottomRight.x = rightX;
                  bottomRight.y = charBottomY;
                  charIndex = showChar.index = charIndex + 1;
                  x = right;
                }
              }
            }
            // The last title line adds titlePara spacing and earlier ones add titleInterval.
            y += (float) (line == textPage.titleLines - 1 ? loader.titlePara : loader.titleInterval);
            if (!topLineFound && chapterPos == loader.chapterPos && y > loader.titlePara) {
              loader.topLineIndex = line;
              topLineFound = true;
            }
            line++;
          }
          if (y > bottom) {
            break;
          }
          if (pagePos == 0 && chapterPos == 0) {
            y += (float) 0;
          }
          if (y > bottom) {
            break;
          }
          /** 绘制正文行 */
          for (int textLine = titleLines; textLine < textPage.lines.size(); textLine++) {
            String text = textPage.getLine(textLine);
            pageChars = text.length() + pageChars;
            // charPos is pageChars alone on page 0; otherwise it adds layout.getCharCountUntil for
            // the preceding page index. It selects the paragraph compared with readingParagraph.
            int position = textPage.pageIndex;
            int charPos;
            if (position == 0) {
              charPos = pageChars;
            } else {
              position--;
              charPos = layout.getCharCountUntil(position) + pageChars;
            }
            boolean highlight = ((Boolean) PlayingStateHolder.getPlayingState().getValue()).booleanValue()
                && loader.readingParagraph == layout.getParagraphIndex(charPos);
            loader.textPaint.setColor(highlight
                ? context.getResources().getColor(R.color.color_E20000) : settings.fontColor);
            if (y > bottom) {
              break;
            }
            if (y > minY) {
              // A StaticLayout at visibleWidth measures the text's first laid-out line, and that
              // width is passed to drawJustifiedLine.
              Layout textLayout = new StaticLayout(text, loader.textPaint, loader.visibleWidth,
                  Layout.Alignment.ALIGN_NORMAL, 0.0F, 0.0F, false);
              float desiredWidth = Layout.getDesiredWidth(text, textLayout.getLineStart(0),
                  textLayout.getLineEnd(0), loader.textPaint);
              // Lines without a trailing newline are justified; empty lines and those ending in a
              // newline are drawn plainly at marginWidth.
              if (text.length() != 0 && text.charAt(text.length() - 1) != '\n') {
                loader.drawJustifiedLine(canvas, text, desiredWidth, loader.textPaint, y, textLine,
                    textPage.showLines);
              } else {
                canvas.drawText(PageLoader.convertText(text), loader.marginWidth, y, loader.textPaint);
              }
              float x = loader.marginWidth;
              // Indented lines start their character boxes after the width of the indent string.
              if (PageLoader.isIndented(text)) {
                x += Layout.getDesiredWidth(SelfBookDaoProvider.INDENT, loader.textPaint);
              }
              float charBottom = loader.textPaint.getFontMetrics().descent + y;
              float ascent = Math.abs(textMetrics.ascent);
              float charHeight = Math.abs(textMetrics.descent) + ascent;
              ArrayList showLines = textPage.showLines;
              if (showLines != null) {
                /** 记录每个字的位置 */
                for (ShowChar showChar : (ArrayList<ShowChar>) ((ShowLine) showLines.get(textLine)).chars) {
                  float right = showChar.charWidth + x;
                  Point topLeft = new Point();
                  showChar.topLeft = topLeft;
                  int left = topLeft.x = (int) x;
                  int top = topLeft.y = (int) (charBottom - charHeight);
                  Point bottomLeft = new Point();
                  showChar.bottomLeft = bottomLeft;
                  bottomLeft.x = left;
                  int charBottomY = bottomLeft.y = (int) charBottom;
                  Point topRight = new Point();
                  showChar.topRight = topRight;
                  int rightX = topRight.x = (int) right;
                  topRight.y = top;
                  Point bottomRight = new Point();
                  showChar.bottomRight = bottomRight;
                  bottomRight.x = rightX;
                  bottomRight.y = charBottomY;
                  charIndex = showChar.index = charIndex + 1;
                  x = right;
                }
              }
            }
            // A line ending in a newline adds textPara, others textInterval.
            y += (float) (text.endsWith("\n") ? loader.textPara : loader.textInterval);
            if (!topLineFound && chapterPos == loader.chapterPos && y >= loader.textPara) {
              loader.topLineIndex = textLine;
              topLineFound = true;
            }
          }
          if (y > bottom) {
            break;
          }
          /** 章节最后一页绘制结尾提示 */
          if (pagePos == pages.size() - 1) {
            // On a chapter's last page the tip sits one textPara below the text, and y then skips
            // two more. In the chapter at correctTotalCount - 1, isBookEnd is set if this is the
            // loader's own page.
            String tip;
            if (chapterPos == loader.book.correctTotalCount - 1) {
              isBookEnd = pagePos == loader.pagePos;
              tip = "\u23af \u23af \u6240\u6709\u7ae0\u8282\u5df2\u8bfb\u5b8c \u23af \u23af";
            } else {
              tip = "\u23af \u23af \u672c\u7ae0\u5b8c \u23af \u23af";
            }
            float tipY = y + loader.textPara;
            canvas.drawText(tip, loader.displayWidth / 2.0F, tipY, loader.tipPaint);
            y = tipY + loader.textPara * 2;
          }
          if (y > bottom) {
            break;
          }
          if (pages.size() == 1) {
            // A one-page chapter still takes at least its full page height before the next begins.
            float singlePageHeight = loader.getPageHeight(layout, pagePos);
            if (y - lineY < singlePageHeight) {
              y = lineY + singlePageHeight;
            }
            if (y > bottom) {
              break;
            }
          }
          // After a chapter's last page the walk moves to the next chapter's page 0 with a
          // 60-pixel gap.
          if (pagePos >= pages.size() - 1) {
            chapterPos++;
            y += 60.0F;
            pagePos = 0;
          } else {
            pagePos++;
          }
          lineY = y;
          // Ending the book above visibleHeight sets isBottomReached, which blocks forward
          // scrolling in later frames.
          if (isBookEnd && lineY < loader.visibleHeight) {
            loader.isBottomReached = true;
            break;
          }
        }
      }
    }
    canvas.restore();
  }

  @Override
  public final void handleTouch(MotionEvent event) {
    final int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();

    /** 临时变量，表示动作临时的点 */
    final int tempX = (int) event.getX();
    final int tempY = (int) event.getY();

    /** 记录速度，用于松手后的惯性滚动 */
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);

    /** 更新当前的事件触发点 */
    updateTouch(tempX, tempY);

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        /** 如果触发了DOWN事件就将移动标志和拖动标志清空 */
        isMoved = false;
        isDragging = false;
        // DOWN records the press point and stops any fling so the content halts under the finger.
        setDownTouch(tempX, tempY);
        computeScroll();
        break;
      case MotionEvent.ACTION_MOVE:
        /* 判断是否移动了 */
        if (!isMoved) {
          // 判断是否大于最小的滑动值
          isMoved = Math.abs(downX - tempX) > slop || Math.abs(downY - tempY) > slop;
        }
        // Velocity is in pixels per second, from units of 1000 ms, and each move triggers a redraw
        // that consumes the motion.
        velocityTracker.computeCurrentVelocity(1000);
        isDragging = true;
        view.postInvalidate();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        /** 取消拖拽状态 */
        isDragging = false;
        if (!isMoved) {
          final ReaderSettings settings = this.settings;
          // A tap does nothing when taps are disabled or the stored boolean IS_DIABLE_TURN_SCROLL
          // is true.
          if (!settings.canTouchToChange
              || PrefsHelper.getInstance(JiSuApplication.instance).prefs
                  .getBoolean("IS_DIABLE_TURN_SCROLL", false)) {
            return;
          }
          /** 点击位置在右半边或设置为总是向后翻页时，翻到下一页 */
          if (tempX > screenWidth / 2 || settings.touchKeepNext) {
            startAnimation(Direction.NEXT);
          } else {
            startAnimation(Direction.PREV);
          }
        } else {
          // Flinging reads the tracker, so it must come before the recycle below.
          beginScroll();
        }
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
    }
  }

  @Override
  public final void computeScroll() {
    final Scroller scroller = this.scroller;
    if (scroller.isFinished()) {
      return;
    }
    // Stopping only halts the scroller; no page or bitmap change is needed here.
    scroller.abortAnimation();
    isDragging = false;
  }

  @Override
  public final synchronized void beginScroll() {
    super.beginScroll();
    // The fling starts at currentY with x fixed at 0 and is bounded to plus or minus ten view
    // heights.
    int yVelocity = (int) velocityTracker.getYVelocity();
    scroller.fling(
        0, (int) currentY,
        0, yVelocity,
        0, 0,
        -viewHeight * 10, viewHeight * 10
    );
  }

  /**
   * @param direction the direction of start scroll animation
   */
  public final void startAnimation(Direction direction) {
    int startY, dy;
    /** 还原点击位置 */
    setDownTouch(0, 0);
    // With both points reset to 0, the scroll starts from y 0. NEXT moves to -(viewHeight - 300)
    // and PREV to +(viewHeight - 300), so a height of 1800 gives 1500 pixels over 300 ms.
    updateTouch(0, 0);

    switch (direction) {
      case NEXT:
        super.beginScroll();
        startY = viewHeight;
        dy = startY - 300;
        scroller.startScroll(0, 0, 0, -dy, 300);
        break;
      case PREV:
        super.beginScroll();
        startY = -viewHeight;
        dy = startY + 300;
        scroller.startScroll(0, 0, 0, -dy, 300);
        break;
      default:
    }
  }
}
