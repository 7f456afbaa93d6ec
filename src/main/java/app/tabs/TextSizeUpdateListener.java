package app.tabs;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * An {@link ValueAnimator.AnimatorUpdateListener} that applies the animated text size to the
 * given {@link TextView} and removes itself once the target size is reached.
 */
public final class TextSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The size is applied in pixels, so targetSize must be a pixel value, not sp.
     */
    public final TextView textView;
    public final float targetSize;
    public final ValueAnimator animator;

    public TextSizeUpdateListener(TextView textView, float targetSize, ValueAnimator animator) {
        this.textView = textView;
        this.targetSize = targetSize;
        this.animator = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue);
        // Exact float equality: the listener detaches only when the animator reports exactly
        // targetSize; otherwise it stays attached.
        if (animatedValue == targetSize) {
            animator.removeUpdateListener(this);
        }
    }
}
