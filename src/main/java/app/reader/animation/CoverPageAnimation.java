/*
 * Draws the cover page turn: the page being turned slides over the page beneath it and follows the
 * finger's horizontal offset from downX, with a 30-pixel gradient shadow along its moving edge.
 * drawAnimation works out that offset on each frame. beginScroll uses the same formula to find the
 * distance left to finish or undo the turn and hands it to the scroller.
 */
package app.reader.animation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import com.gallarex.booker.view.read.ContentPage;
import com.gallarex.booker.view.read.animation.BaseAnimation.Direction;

/**
 * 覆盖动画
 */
public final class CoverPageAnimation extends PageAnimation {
  public Rect srcRect;
  public Rect dstRect;
  public GradientDrawable shadowDrawable;

  public CoverPageAnimation(int screenWidth, int screenHeight,
                            ContentPage view,
                            ContentPage contentPage) {
    super(screenWidth, screenHeight, view, contentPage);
    srcRect = new Rect(0, 0, viewWidth, viewHeight);
    dstRect = new Rect(0, 0, viewWidth, viewHeight);
    // The shadow fades from partly opaque to fully transparent left to right, so it darkens only a
    // strip just past the sliding edge.
    shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x66111111, 0x00111111});
  }

  @Override
  public final void drawAnimation(Canvas canvas) {
    int offsetX;
    if (direction == Direction.NEXT) {
      // For NEXT, offset = viewWidth - (downX - currentX). For example, width 1080, down 900 and
      // current 600 leave 780 pixels of the current page on screen.
      offsetX = (int) (-downX + viewWidth + currentX);
      if (offsetX > viewWidth) {
        offsetX = viewWidth;
      }
      /** 计算要截图的位置 */
      srcRect.left = viewWidth - offsetX;
      dstRect.right = offsetX;
      // The next page is drawn underneath, then the rightmost offsetX pixels of the current page
      // are copied to the left edge, so the page appears to slide off to the left.
      canvas.drawBitmap(bitmaps.get(2), 0, 0, null);
      canvas.drawBitmap(bitmaps.get(1), srcRect, dstRect, null);
      shadowDrawable.setBounds(offsetX, 0, offsetX + 30, drawHeight);
      shadowDrawable.draw(canvas);
    } else {
      // For PREV, the offset is how far the finger moved right, so down 100 and current 400 show
      // the previous page's rightmost 300 pixels.
      offsetX = (int) (currentX - downX);
      if (offsetX > viewWidth) {
        offsetX = viewWidth;
      }
      /** 计算要截图的位置 */
      srcRect.left = viewWidth - offsetX;
      dstRect.right = offsetX;
      canvas.drawBitmap(bitmaps.get(1), 0, 0, null);
      canvas.drawBitmap(bitmaps.get(0), srcRect, dstRect, null);

      /** 绘制阴影 */
      shadowDrawable.setBounds(offsetX, 0, offsetX + 30, drawHeight);
      shadowDrawable.draw(canvas);
    }
  }

  @Override
  public final void beginScroll() {
    int dx;
    if (direction == Direction.NEXT) {
      if (isReversed) {
        dx = (int) ((-downX + viewWidth + currentX));
        if (dx > viewWidth) {
          dx = viewWidth;
        }
        /** 页面未完全展示，松开后需要滚回 */
        dx = viewWidth - dx;
      } else {
        // This ends the scroll at x = downX - viewWidth, where the drawn offset is 0 and the
        // current page has fully left. The reversed case ends at offset viewWidth, with the page
        // restored.
        dx = (int) -(viewWidth - downX + currentX);
      }
    } else {
      if (isReversed) {
        dx = -(int) (currentX - downX);
      } else {
        dx = (int) (viewWidth - (currentX - downX));
      }
    }
    /** 根据位移距离，运动时间不同，这样运动的速度才相同  */
    int duration = 300 * Math.abs(dx) / viewWidth;
    // The duration scales with distance: dx 540 on a 1080-wide view gives 150 ms.
    scroller.startScroll((int) currentX, 0, dx, 0, duration);
    super.beginScroll();
  }
}
