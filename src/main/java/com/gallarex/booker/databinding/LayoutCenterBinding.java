/*
 * Implements ViewBinding with no view fields, and getRoot always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 中间
 */

public final class LayoutCenterBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
