/*
 * RecyclerView row holder that finds a title text, a number text and a layout view by id once, so
 * binding code reuses the fields instead of searching again.
 */
package com.gallarex.booker.holder.navi;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jisuxs.jsrdapp.R;

public class BookeysHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView numText;
    public final View hotLayout;

    public BookeysHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tvKeyTitle);
        numText = itemView.findViewById(R.id.tvNum);
        hotLayout = itemView.findViewById(R.id.hot_layout);
    }
}
