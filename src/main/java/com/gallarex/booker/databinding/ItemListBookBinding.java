/*
 * Holds no views; its only member, getRoot, always returns null to callers.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 列表中的书籍项
 */

public final class ItemListBookBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
