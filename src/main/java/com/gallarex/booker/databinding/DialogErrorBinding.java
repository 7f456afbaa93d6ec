/*
 * Holds no views; its only member, getRoot, always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 错误提示
 */

public final class DialogErrorBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
