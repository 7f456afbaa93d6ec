/*
 * Animation with no keyframes whose value always comes from its value callback, which is given the
 * fixed staticValue as both arguments; progress is stored but never changes the value.
 */
package animation.keyframes;

import java.util.Collections;

import value.Keyframe;
import value.ValueCallback;

/**
 * 静态动画块
 */
public final class StaticKeyframeAnimation extends BaseKeyframeAnimation {
    public final Object staticValue;

    public StaticKeyframeAnimation(ValueCallback valueCallback, Object staticValue) {
        super(Collections.EMPTY_LIST);
        setValueCallback(valueCallback);
        this.staticValue = staticValue;
    }

    /**
     * End progress is fixed at 1 because there are no keyframes to span.
     */
    @Override
    public final float getEndProgress() {
        return 1f;
    }

    @Override
    public final Object getValue() {
        return valueCallback.getValue(staticValue, staticValue);
    }

    @Override
    public final void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public final Object getValue(Keyframe keyframe, float keyframeProgress) {
        return getValue();
    }

    /**
     * Listeners are told of changes only while a value callback is set.
     */
    @Override
    public final void notifyListeners() {
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }
}
