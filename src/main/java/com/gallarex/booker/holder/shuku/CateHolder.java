/*
 * Row holder exposing only the item_left container; the title text and cover image are looked up
 * in the constructor but kept as locals, not fields.
 */
package com.gallarex.booker.holder.shuku;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jisuxs.jsrdapp.R;

public class CateHolder extends RecyclerView.ViewHolder {
    public final View itemLayout;

    public CateHolder(View itemView) {
        super(itemView);
        TextView titleText = itemView.findViewById(R.id.tvCate);
        ImageView leftLine = itemView.findViewById(R.id.cateCover);
        itemLayout = itemView.findViewById(R.id.item_left);
    }

}
