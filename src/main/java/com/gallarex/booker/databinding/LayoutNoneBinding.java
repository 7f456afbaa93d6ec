/*
 * Implements ViewBinding only by overriding getRoot, which always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 无内容层
 */

public final class LayoutNoneBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
