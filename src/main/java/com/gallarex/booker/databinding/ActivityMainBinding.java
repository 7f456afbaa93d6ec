/*
 * A ViewBinding with no fields or factory method; getRoot always yields null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 主页
 */

public final class ActivityMainBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
