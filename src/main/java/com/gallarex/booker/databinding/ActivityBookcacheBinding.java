/*
 * Holds no views; its only member, getRoot, always returns null to callers.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 离线下载
 */

public final class ActivityBookcacheBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
