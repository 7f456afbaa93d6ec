/*
 * Provides no view references; the ViewBinding getRoot method always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 分类
 */

public final class ActivityCateBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
