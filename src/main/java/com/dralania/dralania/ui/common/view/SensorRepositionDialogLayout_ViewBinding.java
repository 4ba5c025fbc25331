/*
 * Binds the image and the OK button of a SensorRepositionDialogLayout and routes OK clicks to its
 * onClickOkButton method. The button view is kept in view2131362248 so that unbind can detach the
 * listener as well as clear both fields.
 */
package com.dralania.dralania.ui.common.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class SensorRepositionDialogLayout_ViewBinding implements Unbinder {
  private SensorRepositionDialogLayout target;

  private View view2131362248;

  @UiThread
  public SensorRepositionDialogLayout_ViewBinding(SensorRepositionDialogLayout target) {
    this(target, target);
  }

  @UiThread
  public SensorRepositionDialogLayout_ViewBinding(final SensorRepositionDialogLayout target,
      View source) {
    this.target = target;

    View view;
    target.repositionImageView = Utils.findRequiredViewAsType(source, R.id.repositionImageView, "field 'repositionImageView'", ImageView.class);
    // The button is fetched as a plain View first because that same view also gets the click
    // listener, and it is then cast to DralaniaButton.
    view = Utils.findRequiredView(source, R.id.okButton, "field 'okButton' and method 'onClickOkButton'");
    target.okButton = Utils.castView(view, R.id.okButton, "field 'okButton'", DralaniaButton.class);
    view2131362248 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // the previous one, so a rapid double tap calls onClickOkButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOkButton();
      }
    });
  }

  @Override
  public void unbind() {
    SensorRepositionDialogLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repositionImageView = null;
    target.okButton = null;

    // Removing the listener stops the button from holding the anonymous listener, which refers to
    // target, after unbind.
    view2131362248.setOnClickListener(null);
    view2131362248 = null;
  }
}
