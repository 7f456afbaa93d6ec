/*
 * Framework for horizontal page turns that keep three full-view bitmaps, indexed as getBitmap maps
 * them. handleTouch first completes any running scroll, then turns move and release events into a
 * direction plus edge and reversed flags, and starts the subclass's beginScroll on release.
 * drawPage shows the current bitmap or delegates to drawAnimation. computeScroll ends a turn by
 * rotating the bitmaps and telling the page loader to change page.
 */
package app.reader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.gallarex.booker.view.read.ContentPage;
import com.gallarex.booker.view.read.animation.BaseAnimation.Direction;

import java.util.ArrayList;
import java.util.Collections;

import app.reader.ReaderSettings;

/**
 * 模拟翻页动画（左右分页动画的框架）
 */
public abstract class PageAnimation extends AbstractPageAnimation {

  /** 上一页、当前页、下一页的位图 */
  public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

  public PageAnimation(int screenWidth, int screenHeight,
                       ContentPage view,
                       ContentPage contentPage) {
    super(screenWidth, screenHeight, 0, 0, view, contentPage);

    // 初始化数据
    for (int i = 0; i < 3; i++) {
      bitmaps.add(Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888));
    }
  }

  @Override
  public final void computeScroll() {
    // 动画未结束时立即结束，并完成翻页
    Scroller scroller = this.scroller;
    if (scroller.isFinished()) {
      return;
    }

    // Aborting jumps the scroller to its final position, so a turn in progress completes at once,
    // and updateTouch then receives those final coordinates.
    scroller.abortAnimation();

    // Only a non-reversed NEXT or PREV turn rotates the bitmaps. The loader then changes page and
    // the direction resets to NONE.
    if (swapBitmaps()) {
      final Direction direction = this.direction;
      contentPage.pageLoader.changePage(direction);
      setDirection(Direction.NONE);
    }

    isFlinging = false;
    isDragging = false;
    contentPage.onTurnEnd();
    updateTouch(
        scroller.getFinalX(),
        scroller.getFinalY()
    );
    view.invalidate();
  }

  @Override
  public final boolean swapBitmaps() {
    if (!isReversed) {
      final ArrayList<Bitmap> bitmaps = this.bitmaps;

      switch (direction) {
        case NEXT:
          // [prev, cur, next] becomes [cur, next, prev]: the old next page is now current and the
          // old previous bitmap is reused for the new next slot.
          Collections.swap(bitmaps, 0, 1);
          Collections.swap(bitmaps, 1, 2);
          return true;
        case PREV:
          // [prev, cur, next] becomes [next, prev, cur]: the old previous page is now current and
          // the old next bitmap is reused for the new previous slot.
          Collections.swap(bitmaps, 1, 2);
          Collections.swap(bitmaps, 0, 1);
          return true;
      }
    }

    return false;
  }

  @Override
  public final void drawPage(Canvas canvas) {
    // Setting isReversed here makes a later swapBitmaps return false, so no page change follows a
    // cancelled or edge-blocked drag.
    if (!isDragging || isEdge) {
      /* 取消拖动 或 拖动到达边界 */
      canvas.drawBitmap(getBitmap(0), 0, 0, null);
      isReversed = true;
    } else {
      drawAnimation(canvas);
    }
  }

  @Override
  public final Bitmap getBitmap(int dst) {
    if (dst < 0) {
      return bitmaps.get(0);
    } else if (dst > 0) {
      return bitmaps.get(2);
    } else {
      return bitmaps.get(1);
    }
  }

  @Override
  public final void handleTouch(MotionEvent event) {

    /** 结束正在进行的动画 */
    computeScroll();

    final int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();

    /** 临时变量，表示动作临时的点 */
    final int tempX = (int) event.getX();
    final int tempY = (int) event.getY();

    /** 更新当前的事件触发点 */
    updateTouch(tempX, tempY);

    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:

        // 判断是否移动了
        if (!isMoved) {
          /**  判断是否大于最小的滑动值  */
          isMoved = Math.abs(downX - tempX) > slop || Math.abs(downY - tempY) > slop;
        }

        if (isMoved) {
          // lastX and lastY both at 0 mark the first move past the slop. That move fixes the turn
          // direction: rightward means previous, leftward means next.
          if (lastX == 0 && lastY == 0) {
            if (tempX - downX > 0) {
              isNext = false;
              final boolean hasPrev = contentPage.hasPrev();
              setDirection(Direction.PREV);
              if (!hasPrev) {
                /** 如果上一页不存在就取消翻页    */
                isEdge = true;
                return;
              }
            } else {
              isNext = true;
              if (isEdge) {
                return;
              }

              final boolean hasNext = contentPage.hasNext();
              setDirection(Direction.NEXT);
              if (!hasNext) {
                /* 如果下一页不存在就忽略 */
                isEdge = true;
                return;
              }
            }
          } else {
            /** 拖动方向与翻页方向相反时表示取消翻页 */
            isReversed = isNext ? tempX - lastX > 0 : tempX - lastX < 0;
          }
          /** 记录本次移动的位置 */
          lastX = tempX;
          lastY = tempY;
          isDragging = true;
          view.invalidate();
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        /** 停止拖动 */
        isDragging = false;
        if (!isMoved) {
          final ReaderSettings settings = this.settings;
          if (!settings.canTouchToChange) {
            return;
          }
          /** 点击位置在右半边或设置为总是向后翻页时，翻到下一页 */
          isNext = tempX > screenWidth / 2 || settings.touchKeepNext;
          if (isNext) {
            if (!contentPage.hasNext()) {
              return;
            }
            setDirection(Direction.NEXT);
          } else {
            if (!contentPage.hasPrev()) {
              return;
            }
            setDirection(Direction.PREV);
          }
        } else {
          // A drag is cancelled if prevX stays within three slops of downX, for example within 24
          // pixels when the slop is 8, or if the last move went against the turn.
          final int max = slop * 3;
          isReversed = (Math.abs(prevX - downX) < max) || isReversed;
          if (isReversed) {
            contentPage.onTurnEnd();
          }
        }
        // At an edge no scroll starts, and drawPage shows just the current page.
        if (!isEdge) {
          beginScroll();
        }
        view.invalidate();
        break;
      default:
    }
  }

  /**
   * 画动画
   */
  public abstract void drawAnimation(Canvas canvas);

}
