/*
 * Pages through a fixed set of ready-made views. Each view serves as its own key: it is added to
 * the container when the pager asks for its position and removed when the pager drops it.
 */
package com.gallarex.booker.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The reader drawer's two pages: the catalog and the bookmarks.
 */
public final class DrawerPagerAdapter extends PagerAdapter {
    private final View[] pages;

    public DrawerPagerAdapter(View... pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This holds because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
