package com.gallarex.booker.holder.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jisuxs.jsrdapp.R;

/**
 * A history row, on the shelf's row layout: cover, title, when it was read and the edit-mode check
 * box. anchorView is where the long-press popup is placed.
 */
public class HistoryHolder extends RecyclerView.ViewHolder {
    public final View anchorView;
    public final ImageView cover;
    public final TextView name;
    public final TextView readTime;
    public final CheckBox checkBox;

    public HistoryHolder(View itemView) {
        super(itemView);
        anchorView = itemView.findViewById(R.id.anchorView);
        cover = itemView.findViewById(R.id.ivBookCover);
        name = itemView.findViewById(R.id.tvBookTitle);
        readTime = itemView.findViewById(R.id.tvLastCha);
        checkBox = itemView.findViewById(R.id.cbSelf);
    }
}
