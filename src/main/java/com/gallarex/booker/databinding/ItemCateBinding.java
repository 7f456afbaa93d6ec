/*
 * Inflates the item_cate layout with attachToRoot false, so the parent only supplies layout
 * parameters. It then finds the cover image and the name text among the root's children and
 * returns a binding holding them. A missing child ends inflation with a NullPointerException that
 * names the resource.
 */
package com.gallarex.booker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jisuxs.jsrdapp.R;

public final class ItemCateBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView cateCover;

  public final TextView cateName;

  public ItemCateBinding(RelativeLayout rootView, ImageView cateCover,
      TextView cateName) {
    this.rootView = rootView;
    this.cateCover = cateCover;
    this.cateName = cateName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemCateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_cate, parent, false);
    int id;
    // The labeled block lets each failed lookup record its id and break to one shared error path.
    // Only a complete set of views reaches the return.
    missingId: {
      ImageView cateCover = ViewBindings.findChildViewById(root, R.id.cateCover);
      if (cateCover == null) {
        id = R.id.cateCover;
        break missingId;
      }
      // The cateName field is filled from the view whose id is tvCate.
      TextView cateName = ViewBindings.findChildViewById(root, R.id.tvCate);
      if (cateName == null) {
        id = R.id.tvCate;
        break missingId;
      }
      return new ItemCateBinding((RelativeLayout) root, cateCover, cateName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
