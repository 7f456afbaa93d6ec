/*
 * Row holder caching one text view and its layout container by id at construction; findViewById
 * leaves a field null if the layout lacks that id.
 */
package com.gallarex.booker.holder.navi;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jisuxs.jsrdapp.R;

public class IdeaListHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final View layout;
    public IdeaListHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.tvIdeaNname);
        layout = itemView.findViewById(R.id.layoutIdea);

    }
}
