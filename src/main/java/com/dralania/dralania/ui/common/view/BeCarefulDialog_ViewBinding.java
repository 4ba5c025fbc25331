/*
 * Connects the dialog's OK button to its onClickOkButton method and removes that listener on
 * unbind. The button is kept in a field because unbind needs it to detach the listener.
 */
package com.dralania.dralania.ui.common.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class BeCarefulDialog_ViewBinding implements Unbinder {
  private BeCarefulDialog target;

  private View okButtonView;

  @UiThread
  public BeCarefulDialog_ViewBinding(BeCarefulDialog target) {
    this(target, target);
  }

  @UiThread
  public BeCarefulDialog_ViewBinding(final BeCarefulDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.okButton, "method 'onClickOkButton'");
    okButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // runs onClickOkButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOkButton();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
