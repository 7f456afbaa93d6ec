/*
 * Holds no views; its only member, getRoot, always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityLastBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
