/*
 * Holds no views; its only member, getRoot, always returns null to callers.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 精选全本
 */

public final class ItemFeatureAllBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
