/*
 * Holds no views; its only member, getRoot, always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 书库
 */

public final class FragmentShukuBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
