/*
 * Row holder that resolves a cover image and five text views by their Navi-prefixed ids once, at
 * construction. Adapters bind data through the public final fields. An id missing from the
 * inflated layout leaves its field null, so the layout must define all six ids.
 */
package com.gallarex.booker.holder.navi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jisuxs.jsrdapp.R;

public class NaviBooksHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    public final TextView name;
    public final TextView author;
    public final TextView shortIntro;
    public final TextView score;
    public final TextView people;

    public NaviBooksHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.ivNaviCover);
        name = itemView.findViewById(R.id.idNaviName);
        author = itemView.findViewById(R.id.tvNaviAuthor);
        shortIntro = itemView.findViewById(R.id.tvNaviShort);
        score = itemView.findViewById(R.id.tvNaviScore);
        people = itemView.findViewById(R.id.tvNaviPeople);
    }
}
