/*
 * A ViewBinding with no fields or factory method; getRoot always yields null.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogLevelupBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
