package com.gallarex.booker.holder.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jisuxs.jsrdapp.R;

/**
 * One book row of the today and "last" lists: cover, name, intro and the category with the
 * readers.
 */
public class FeatureTodayHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    public final TextView name;
    public final TextView shortIntro;
    public final TextView info;

    public FeatureTodayHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.cover);
        name = itemView.findViewById(R.id.name);
        shortIntro = itemView.findViewById(R.id.tv_desc);
        info = itemView.findViewById(R.id.info);
    }
}
