/*
 * A ViewBinding with no fields or factory method; getRoot always yields null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 我的
 */

public final class ItemMeBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
