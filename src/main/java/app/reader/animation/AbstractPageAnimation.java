/*
 * Follows one page-turn gesture from touch to finished turn. setDownTouch clears the flags and
 * starts a gesture, and updateTouch moves the current point into the previous one on each sample.
 * After release, beginScroll hands the motion to the Scroller. On each frame, scrollAnim feeds the
 * scroller's position back through updateTouch until it reaches the final point, then calls
 * computeScroll. Subclasses supply the drawing, touch handling, the end of a turn and the bitmaps.
 */
package app.reader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.gallarex.booker.view.read.ContentPage;
import com.gallarex.booker.view.read.animation.BaseAnimation.Direction;

import app.reader.ReaderSettings;

/**
 * 翻页动画的基类：记录手指的位置和翻页的方向，由 Scroller 带着松手后的动画走完。
 */
public abstract class AbstractPageAnimation {
  /** 绘制动画的视图 */
  public final ContentPage view;
  /** 提供页面并接收翻页结果的视图 */
  public final ContentPage contentPage;
  public final Scroller scroller;
  public final ReaderSettings settings;

  public final int screenWidth;
  public final int screenHeight;
  public final int viewWidth;
  public final int viewHeight;
  public final int drawHeight;
  public final int topOffset;

  public Direction direction = Direction.NONE;
  public boolean isDragging;
  public boolean isFlinging;
  public boolean isMoved;
  public boolean isNext;
  public boolean isEdge;
  public boolean isReversed;

  public float downX;
  public float downY;
  public float currentX;
  public float currentY;
  public float prevX;
  public float prevY;
  public float lastX;
  public float lastY;

  public AbstractPageAnimation(int screenWidth, int screenHeight, int marginTop, int marginBottom,
                               ContentPage view, ContentPage contentPage) {
    this.screenWidth = screenWidth;
    this.screenHeight = screenHeight;
    this.view = view;
    this.contentPage = contentPage;
    this.viewWidth = screenWidth;
    // The page area leaves out both margins. For example, a 1920 px screen with 60 and 40 px
    // margins gives 1820, while drawHeight keeps all 1920.
    this.viewHeight = screenHeight - marginTop - marginBottom;
    this.drawHeight = screenHeight;
    this.topOffset = marginTop;
    this.scroller = new Scroller(view.getContext());
    this.settings = contentPage.pageConfig;
  }

  public final void setDirection(Direction direction) {
    this.direction = direction;
  }

  /**
   * 按下：新的手势从这一点开始
   */
  public final void setDownTouch(float x, float y) {
    downX = x;
    downY = y;
    currentX = prevX = x;
    currentY = prevY = y;
    lastX = 0;
    lastY = 0;
    isMoved = false;
    isNext = false;
    isEdge = false;
    isReversed = false;
    isDragging = false;
  }

  public final void updateTouch(float x, float y) {
    // The old point is saved before it is overwritten, so the last step of the movement stays
    // readable.
    prevX = currentX;
    prevY = currentY;
    currentX = x;
    currentY = y;
  }

  /**
   * 松手后开始滚动，子类先设好 Scroller
   */
  public void beginScroll() {
    // A turn without a scroll of its own (no animation) ends on the next frame.
    if (scroller.isFinished()) {
      // With zero distance and zero duration, the final point is the current point, so the first
      // frame of scrollAnim already matches it.
      scroller.startScroll((int) currentX, (int) currentY, 0, 0, 0);
    }
    isFlinging = true;
    isDragging = true;
    view.postInvalidate();
  }

  /**
   * 由视图的 computeScroll 调用：跟着 Scroller 移动，走到终点时结束这次翻页
   */
  public void scrollAnim() {
    if (scroller.computeScrollOffset()) {
      int x = scroller.getCurrX();
      int y = scroller.getCurrY();
      updateTouch(x, y);
      // The turn ends only when both coordinates reach their final values.
      if (x == scroller.getFinalX() && y == scroller.getFinalY()) {
        // computeScroll commits only a running turn, so the scroller is kept running for it.
        scroller.forceFinished(false);
        computeScroll();
      }
      // A redraw is requested only while the scroller still reports motion, so the frame loop
      // stops by itself after the last step.
      view.postInvalidate();
    }
  }

  public abstract void drawPage(Canvas canvas);

  public abstract void handleTouch(MotionEvent event);

  /**
   * 结束正在进行的动画
   */
  public abstract void computeScroll();

  /**
   * 翻页完成时交换位图，翻页取消时返回 false
   */
  public abstract boolean swapBitmaps();

  /**
   * @param dst 负数是上一页，0 是当前页，正数是下一页
   */
  public abstract Bitmap getBitmap(int dst);
}
