/*
 * Implements ViewBinding only by overriding getRoot, which always returns null here.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 分类里面的书
 */

public final class ItemCateBookBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
