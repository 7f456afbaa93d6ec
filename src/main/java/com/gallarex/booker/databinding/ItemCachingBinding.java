/*
 * Provides no view references; the ViewBinding getRoot method always returns null here.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 离线下载列表项
 */

public final class ItemCachingBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
