/*
 * Implements ViewBinding with no view fields, and getRoot always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 标签
 */

public final class ActivityLabelBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
