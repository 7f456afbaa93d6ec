/*
 * Page turn with no animation: drawing shows only the current page bitmap, and ending a gesture
 * clears the dragging flag right after the base scroll starts.
 */
package app.reader.animation;

import android.graphics.Canvas;

import com.gallarex.booker.view.read.ContentPage;

/**
 * 无动画
 */
public final class NonePageAnimation extends PageAnimation {

  public NonePageAnimation(int screenWidth, int screenHeight,
                           ContentPage view, ContentPage contentPage) {
    super(screenWidth, screenHeight, view, contentPage);
  }

  @Override
  public final void beginScroll() {
    super.beginScroll();
    isDragging = false;
  }

  @Override
  public final void drawAnimation(Canvas canvas) {
    canvas.drawBitmap(bitmaps.get(1), 0, 0, null);
  }
}
