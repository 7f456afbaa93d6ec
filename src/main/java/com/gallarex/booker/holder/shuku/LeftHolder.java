/*
 * Row holder caching a title text, a line image and the item_left container by id, so an adapter
 * can change text and line per row without repeated lookups.
 */
package com.gallarex.booker.holder.shuku;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jisuxs.jsrdapp.R;

public class LeftHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final ImageView leftLine;
    public final View itemLayout;
    public LeftHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.tvLeft);
        leftLine = itemView.findViewById(R.id.leftLine);
        itemLayout = itemView.findViewById(R.id.item_left);
    }


}
