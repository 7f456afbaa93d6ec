/*
 * Implements ViewBinding only by overriding getRoot, which always returns null here.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 记录
 */

public final class FragmentHistoryBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
