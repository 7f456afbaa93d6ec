/*
 * Inflates item_tag_title and keeps its title text and its tag RecyclerView, so a tag section can
 * be filled without repeating the lookups; getRoot returns the layout's LinearLayout root.
 */
package com.gallarex.booker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jisuxs.jsrdapp.R;

/**
 * A tag section of the book store grid: its title and the grid of its tags.
 */
public final class ItemTagTitleBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTagsTitle;

  public final RecyclerView tagsRecycler;

  public ItemTagTitleBinding(LinearLayout rootView, TextView tvTagsTitle, RecyclerView tagsRecycler) {
    this.rootView = rootView;
    this.tvTagsTitle = tvTagsTitle;
    this.tagsRecycler = tagsRecycler;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemTagTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root, which the constructor call
    // below needs to be a LinearLayout; both children are then looked up inside it.
    View root = inflater.inflate(R.layout.item_tag_title, parent, attachToParent);
    return new ItemTagTitleBinding((LinearLayout) root, root.findViewById(R.id.tvTagsTitle),
        root.findViewById(R.id.tagsRecycler));
  }
}
