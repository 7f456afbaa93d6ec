/*
 * Row holder for a category book. The constructor finds the six views once, so the adapter sets
 * them through fields instead of searching on each bind.
 */
package com.gallarex.booker.holder.cate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jisuxs.jsrdapp.R;

/**
 * Same six views as NaviBooksHolder, bound through the ivCate/tvCate ids of the category book
 * layout.
 */
public class CateBookHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    public final TextView name;
    public final TextView author;
    public final TextView shortIntro;
    public final TextView score;
    public final TextView people;

    /**
     * findViewById gives null for an id absent from the inflated layout, and that field then stays
     * null.
     */
    public CateBookHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.ivCateCover);
        name = itemView.findViewById(R.id.idCateName);
        author = itemView.findViewById(R.id.tvCateAuthor);
        shortIntro = itemView.findViewById(R.id.tvCateShort);
        score = itemView.findViewById(R.id.tvCateScore);
        people = itemView.findViewById(R.id.tvCatePeople);
    }
}
