/*
 * Stores a FrameLayout root and a message TextView supplied by the caller. The constructor does no
 * lookup, and getRoot returns that stored root.
 */
package com.gallarex.booker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogCodeErrorBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView messageView;

  public DialogCodeErrorBinding(FrameLayout rootView, TextView messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
