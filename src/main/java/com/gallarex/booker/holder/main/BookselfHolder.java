package com.gallarex.booker.holder.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jisuxs.jsrdapp.R;

/**
 * A shelf row: cover, title, last chapter, the update and pin marks and the edit-mode check box.
 * anchorView is where the long-press popup is placed.
 */
public class BookselfHolder extends RecyclerView.ViewHolder {
    public final View anchorView;
    public final ImageView cover;
    public final TextView name;
    public final TextView lastChapter;
    public final TextView updateMark;
    public final TextView topMark;
    public final CheckBox checkBox;

    public BookselfHolder(View itemView) {
        super(itemView);
        anchorView = itemView.findViewById(R.id.anchorView);
        cover = itemView.findViewById(R.id.ivBookCover);
        name = itemView.findViewById(R.id.tvBookTitle);
        lastChapter = itemView.findViewById(R.id.tvLastCha);
        updateMark = itemView.findViewById(R.id.tvHasUpdate);
        topMark = itemView.findViewById(R.id.tvTop);
        checkBox = itemView.findViewById(R.id.cbSelf);
    }
}
