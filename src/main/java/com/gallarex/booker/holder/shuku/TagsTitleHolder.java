/*
 * Row holder exposing only the item_left container; the title text and nested RecyclerView are
 * looked up but stay local to the constructor.
 */
package com.gallarex.booker.holder.shuku;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jisuxs.jsrdapp.R;

public class TagsTitleHolder extends RecyclerView.ViewHolder {
    public final View itemLayout;

    public TagsTitleHolder(View itemView) {
        super(itemView);
        TextView titleText = itemView.findViewById(R.id.tvTagsTitle);
        RecyclerView tagsRecycler = itemView.findViewById(R.id.tagsRecycler);
        itemLayout = itemView.findViewById(R.id.item_left);

    }


}
