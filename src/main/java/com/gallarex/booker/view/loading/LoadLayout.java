/*
 * Covers its parent with one centred grey text that names the current state: loading, an error, or
 * nothing to show. setType stores the state and picks the standard text, and setError then puts
 * the caller's own text over it. A tap on the text does something only in the error state. It runs
 * the click listener if one is set, and otherwise the retry listener.
 */
package com.gallarex.booker.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jisuxs.jsrdapp.R;

import listener.RetryListener;

/**
 * Covers a list while it loads, failed to load (a tap retries) or has nothing to show.
 */
public class LoadLayout extends FrameLayout {
    public enum Type {LOAD, ERROR, NODATA}

    private final TextView stateText;
    private View.OnClickListener loadClickListener;
    public RetryListener retryListener;
    private Type type = Type.LOAD;

    public LoadLayout(Context context) {
        this(context, null);
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setTextColor(context.getColor(R.color.color_999999));
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only the error state retries.
        stateText.setOnClickListener(v -> {
            // When both listeners are set, only loadClickListener runs, and it receives this
            // layout rather than the text view.
            if (type == Type.ERROR && loadClickListener != null) {
                loadClickListener.onClick(this);
            } else if (type == Type.ERROR && retryListener != null) {
                retryListener.onErrorRetry();
            }
        });
        // A new layout therefore shows the loading text before any caller sets a state.
        setType(Type.LOAD);
    }

    public void setType(Type type) {
        this.type = type;
        switch (type) {
            case ERROR:
                stateText.setText(R.string.load_error_retry);
                break;
            case NODATA:
                stateText.setText(R.string.load_no_data);
                break;
            default:
                stateText.setText(R.string.loading);
                break;
        }
    }

    /**
     * The error state with the text of what failed.
     */
    public void setError(CharSequence text) {
        setType(Type.ERROR);
        // This must come after setType, which sets the standard error text and would otherwise
        // replace the caller's text.
        stateText.setText(text);
    }

    public Type getType() {
        return type;
    }

    public void setOnLoadClickListener(View.OnClickListener listener) {
        this.loadClickListener = listener;
    }
}
