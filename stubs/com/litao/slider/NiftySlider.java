// Stand-in for the NiftySlider library's slider (com.litao.slider, not served here): a SeekBar stepping from valueFrom to valueTo.
package com.litao.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class NiftySlider extends SeekBar {
    /** Told each new value, and whether the user moved the slider. */
    public interface OnValueChangeListener {
        void onValueChange(NiftySlider slider, float value, boolean fromUser);
    }

    private float valueFrom;
    private OnValueChangeListener listener;

    public NiftySlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onValueChange(NiftySlider.this, getValue(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setValueFrom(float valueFrom) {
        this.valueFrom = valueFrom;
    }

    public void setValueTo(float valueTo) {
        setMax(Math.round(valueTo - valueFrom));
    }

    public float getValue() {
        return valueFrom + getProgress();
    }

    public void setValue(float value, boolean animated) {
        setProgress(Math.round(value - valueFrom));
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }
}
