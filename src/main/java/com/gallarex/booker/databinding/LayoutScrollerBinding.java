/*
 * Holds no views; its only member, getRoot, always returns null to callers.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 滚动条
 */

public final class LayoutScrollerBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
