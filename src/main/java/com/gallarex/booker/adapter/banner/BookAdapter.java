/*
 * Binds each FeatureBanner in banners to an inflated banner_book row. The cover goes into
 * bannerImg and the localized title into bannerTitle. The row gets an ActionClickListener of kind
 * 3 that carries this adapter and the banner. Nothing here notifies the adapter, so whoever fills
 * banners must do it, and getItemCount treats a null list as empty.
 */
package com.gallarex.booker.adapter.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.beans.FeatureBanner;
import com.gallarex.booker.fragment.SubFragment;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

import ui.listeners.ActionClickListener;

/**
 * The banners of the featured tab, side by side; a tap is handled for fragment.
 */
public class BookAdapter extends RecyclerView.Adapter {

    public List<FeatureBanner> banners = new ArrayList<>();
    public final SubFragment fragment;

    public BookAdapter(SubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_book, parent, false);
        // An empty anonymous ViewHolder is enough because each bind looks its views up by id
        // instead of caching them in the holder.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeatureBanner banner = banners.get(position);
        AppUtils.loadCover(banner.img, (ImageView) holder.itemView.findViewById(R.id.bannerImg));
        ((TextView) holder.itemView.findViewById(R.id.bannerTitle)).setText(app.util.AppUtils.localizeTextOrEmpty(banner.title));
        // A new listener is made on every bind, so a recycled row never keeps the banner of the
        // position it showed before.
        holder.itemView.setOnClickListener(new ActionClickListener(3, this, banner));
    }

    @Override
    public final int getItemCount() {
        return banners == null ? 0 : banners.size();
    }
}
