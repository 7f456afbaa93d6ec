/*
 * Provides no view references; the ViewBinding getRoot method always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 加载层
 */

public final class LayoutLoadBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
