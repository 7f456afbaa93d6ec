/*
 * Draws a slide turn in which two page bitmaps move side by side. drawAnimation turns the drag
 * into a horizontal offset clamped to 0..viewWidth and cuts both bitmaps at that offset.
 * beginScroll scrolls the rest of the way: the offset goes to 0 or to viewWidth, depending on
 * direction and reversal.
 */
package app.reader.animation;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.gallarex.booker.view.read.ContentPage;
import com.gallarex.booker.view.read.animation.BaseAnimation.Direction;

/**
 * 平移动画：两页一起移动
 */
public final class SlidePageAnimation extends PageAnimation {
  public final Rect srcRect;
  public final Rect dstRect;
  public final Rect nextSrcRect;
  public final Rect nextDstRect;

  public SlidePageAnimation(int screenWidth, int screenHeight,
                            ContentPage view,
                            ContentPage contentPage) {
    super(screenWidth, screenHeight, view, contentPage);
    srcRect = new Rect(0, 0, viewWidth, viewHeight);
    dstRect = new Rect(0, 0, viewWidth, viewHeight);
    nextSrcRect = new Rect(0, 0, viewWidth, viewHeight);
    nextDstRect = new Rect(0, 0, viewWidth, viewHeight);
  }

  @Override
  public final void drawAnimation(Canvas canvas) {
    int offsetX;
    if (direction == Direction.NEXT) {
      // The current page leaves to the left by the drag distance, the next one follows it.
      offsetX = (int) (viewWidth - downX + currentX);
      offsetX = Math.max(0, Math.min(offsetX, viewWidth));
      srcRect.left = viewWidth - offsetX;
      dstRect.right = offsetX;
      nextSrcRect.right = viewWidth - offsetX;
      nextDstRect.left = offsetX;
      canvas.drawBitmap(bitmaps.get(1), srcRect, dstRect, null);
      canvas.drawBitmap(bitmaps.get(2), nextSrcRect, nextDstRect, null);
    } else {
      // The previous page comes in from the left and pushes the current one out.
      offsetX = (int) (currentX - downX);
      offsetX = Math.max(0, Math.min(offsetX, viewWidth));
      srcRect.left = viewWidth - offsetX;
      dstRect.right = offsetX;
      nextSrcRect.right = viewWidth - offsetX;
      nextDstRect.left = offsetX;
      canvas.drawBitmap(bitmaps.get(0), srcRect, dstRect, null);
      canvas.drawBitmap(bitmaps.get(1), nextSrcRect, nextDstRect, null);
    }
  }

  @Override
  public final void beginScroll() {
    int dx;
    if (direction == Direction.NEXT) {
      if (isReversed) {
        int dis = (int) (viewWidth - downX + currentX);
        // The scroll brings the offset back to viewWidth, so the current page returns. A distance
        // of 780 gives dx 300.
        dx = viewWidth - Math.min(dis, viewWidth);
      } else {
        // The scroll brings the offset to 0, so the next page fills the view.
        dx = (int) -(viewWidth - downX + currentX);
      }
    } else {
      if (isReversed) {
        dx = -(int) (currentX - downX);
      } else {
        dx = (int) (viewWidth - (currentX - downX));
      }
    }
    // 位移越长用时越长，速度不变
    int duration = 300 * Math.abs(dx) / viewWidth;
    scroller.startScroll((int) currentX, 0, dx, 0, duration);
    super.beginScroll();
  }
}
