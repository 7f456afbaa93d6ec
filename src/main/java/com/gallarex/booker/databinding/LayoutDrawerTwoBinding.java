/*
 * A ViewBinding with no fields or factory method; getRoot always yields null here.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 第二抽屉
 */

public final class LayoutDrawerTwoBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
