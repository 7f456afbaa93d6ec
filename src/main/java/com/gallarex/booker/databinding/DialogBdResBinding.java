/*
 * Wraps a dialog view that the caller has already inflated. The static bind method passes it to
 * the private constructor, which looks up the status text, progress bar, action button and close
 * view once. getRoot hands back that same view.
 */
package com.gallarex.booker.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jisuxs.jsrdapp.R;

/**
 * 语音包下载框
 */
public final class DialogBdResBinding implements ViewBinding {
  private final View rootView;
  public final TextView tvStatus;
  public final ProgressBar progressBar;
  public final TextView btnAction;
  public final View ivClose;

  private DialogBdResBinding(View rootView) {
    this.rootView = rootView;
    // Each lookup yields null rather than throwing when the view has no such id, so any field may
    // be null.
    this.tvStatus = rootView.findViewById(R.id.tvStatus);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.btnAction = rootView.findViewById(R.id.btnAction);
    this.ivClose = rootView.findViewById(R.id.ivClose);
  }

  public static DialogBdResBinding bind(View rootView) {
    return new DialogBdResBinding(rootView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
