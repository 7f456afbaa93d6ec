/*
 * Provides no view references; the ViewBinding getRoot method always returns null here.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 听书列表
 */

public final class PopListenListBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
