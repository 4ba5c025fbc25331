/*
 * Binds a MusicSelectorFragment's RecyclerView and routes taps on its OK button to
 * onClickOkButton. It keeps the button so that unbind can detach the listener as well as clear the
 * field.
 */
package com.dralania.dralania.ui.musicselector;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class MusicSelectorFragment_ViewBinding implements Unbinder {
  private MusicSelectorFragment target;

  private View view2131362248;

  @UiThread
  public MusicSelectorFragment_ViewBinding(final MusicSelectorFragment target, View source) {
    this.target = target;

    target.musicSelectorRecyclerView = Utils.findRequiredViewAsType(source, R.id.musicSelectorRecyclerView, "field 'musicSelectorRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.okButton, "method 'onClickOkButton'");
    view2131362248 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset is
    // posted back to the main thread, so a quick double tap calls onClickOkButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOkButton();
      }
    });
  }

  @Override
  public void unbind() {
    MusicSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicSelectorRecyclerView = null;

    // The listener captures target, so removing it stops the button from calling into the fragment
    // after unbind.
    view2131362248.setOnClickListener(null);
    view2131362248 = null;
  }
}
