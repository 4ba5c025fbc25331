package com.dralania.dralania.ui.history.details;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class ShareButtonAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private ShareButtonAdapterDelegate.ViewHolder target;

  private View shareButton;

  @UiThread
  public ShareButtonAdapterDelegate$ViewHolder_ViewBinding(final ShareButtonAdapterDelegate.ViewHolder target, View view) {
    this.target = target;

    shareButton = Utils.findRequiredView(view, R.id.shareButton, "method 'onClickShareButton'");
    // The debouncing listener ignores a second tap before the next frame, so one press shares
    // once.
    shareButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareButton();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener stops the button from keeping the holder reachable.
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
