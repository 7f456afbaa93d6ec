/*
 * A ViewBinding with no fields or factory method; getRoot always yields null here.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 启动页
 */

public final class ActivitySplashBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
