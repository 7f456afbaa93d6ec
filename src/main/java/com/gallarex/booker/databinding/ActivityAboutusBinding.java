/*
 * Implements ViewBinding with no view fields, and getRoot always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 关于我们
 */

public final class ActivityAboutusBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
