/*
 * Provides no view references; the ViewBinding getRoot method always returns null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 更多
 */

public final class ActivityMoreBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
