/*
 * Provides no view references; the ViewBinding getRoot method always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 目录
 */

public final class MenuChapterBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
