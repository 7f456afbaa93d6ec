/*
 * Provides no view references; the ViewBinding getRoot method always returns null here.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 精选内容
 */

public final class FragmentSubFeatureBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
