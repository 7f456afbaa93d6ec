/*
 * A ViewBinding with no fields or factory method; getRoot always yields null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 引导页面
 */

public final class PageGuideBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
