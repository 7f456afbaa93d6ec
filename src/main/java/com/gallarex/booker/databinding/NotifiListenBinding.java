/*
 * Implements ViewBinding with no view fields, and getRoot always returns null here.
 */
package com.gallarex.booker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 听书通知
 */

public final class NotifiListenBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }

}
