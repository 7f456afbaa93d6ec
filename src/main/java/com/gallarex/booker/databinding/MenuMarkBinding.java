/*
 * Implements ViewBinding only by overriding getRoot, which always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 标记
 */

public final class MenuMarkBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
