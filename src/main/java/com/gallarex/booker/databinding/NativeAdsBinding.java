/*
 * Provides no view references; the ViewBinding getRoot method always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 原生广告视图
 */

public final class NativeAdsBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
