package com.gallarex.booker.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jisuxs.jsrdapp.R;

/**
 * Five stars in a row; a tap on a star chooses that many. chosenStars is the number chosen.
 */
public class RatingBar extends LinearLayout {
    private float chosenStars;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < 5; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(28);
            star.setPadding(6, 0, 6, 0);
            int count = i + 1;
            // A tap chooses the star and its left neighbours, then the bar's own click runs.
            star.setOnClickListener(v -> {
                setStar(count);
                performClick();
            });
            addView(star);
        }
        setStar(0);
    }

    public float getChosenStars() {
        return chosenStars;
    }

    public void setStar(int count) {
        chosenStars = count;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getContext().getColor(i < count ? R.color.color_00b175 : R.color.color_D8D8D8));
        }
    }
}
