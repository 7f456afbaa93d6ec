/*
 * Row holder caching a tag text view and its item_tag container, found once by id when the holder
 * is created.
 */
package com.gallarex.booker.holder.shuku;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jisuxs.jsrdapp.R;

public class TagHolder extends RecyclerView.ViewHolder {
    public final TextView tagText;
    public final View itemLayout;
    public TagHolder(View itemView) {
        super(itemView);
        tagText = itemView.findViewById(R.id.tvTag);
        itemLayout = itemView.findViewById(R.id.item_tag);
    }
}
