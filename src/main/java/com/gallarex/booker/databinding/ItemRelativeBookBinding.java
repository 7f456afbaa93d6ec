/*
 * Holds the views of one related-book item: bind looks up the cover image and the name and
 * category texts by id inside an already inflated root, and getRoot hands that root back.
 */
package com.gallarex.booker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jisuxs.jsrdapp.R;

/**
 * One related book of the detail screen: cover, name and category.
 */
public final class ItemRelativeBookBinding implements ViewBinding {
  public final View rootView;

  public final ImageView cover;

  public final TextView name;

  public final TextView cate;

  public ItemRelativeBookBinding(View rootView, ImageView cover, TextView name, TextView cate) {
    this.rootView = rootView;
    this.cover = cover;
    this.name = name;
    this.cate = cate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemRelativeBookBinding bind(View root) {
    // Each lookup searches only within root; an id absent from the layout leaves its field null.
    return new ItemRelativeBookBinding(root, root.findViewById(R.id.cover), root.findViewById(R.id.name),
        root.findViewById(R.id.cate));
  }
}
