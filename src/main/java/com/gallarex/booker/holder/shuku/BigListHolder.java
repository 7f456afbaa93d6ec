/*
 * Same field set as the navi book holder: a cover image plus name, author, short intro, score and
 * people texts. Here they are found by List-prefixed ids, so it needs a layout that defines those
 * ids; each field is final and set once.
 */
package com.gallarex.booker.holder.shuku;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jisuxs.jsrdapp.R;

public class BigListHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    public final TextView name;
    public final TextView author;
    public final TextView shortIntro;
    public final TextView score;
    public final TextView people;

    public BigListHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.ivListCover);
        name = itemView.findViewById(R.id.idListName);
        author = itemView.findViewById(R.id.tvListAuthor);
        shortIntro = itemView.findViewById(R.id.tvListShort);
        score = itemView.findViewById(R.id.tvListScore);
        people = itemView.findViewById(R.id.tvListPeople);
    }
}
