/*
 * Looks up the register screen's views under a root view, stores them in RegisterActivity's
 * fields, and routes clicks on three buttons to the activity's handler methods; unbind reverses
 * all of it. Each lookup throws if its id is missing or holds the wrong view type, naming the
 * field in the message. The three clicked views are also kept in this object, so unbind can still
 * detach their listeners after it has nulled the activity's fields.
 */
package com.dralania.dralania.ui.register;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;
import com.dralania.dralania.ui.common.view.DralaniaButton;

public final class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The same view as target.actionButton, kept as a plain View so unbind can remove its listener
   * after that field is nulled.
   */
  private View actionButtonView;

  private View goToShopButtonView;

  private View laterButtonView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view roots the whole window, so the activity's layout must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionButton, "field 'actionButton' and method 'onClickActionButton'");
    target.actionButton = Utils.castView(view, R.id.actionButton, "field 'actionButton'", DralaniaButton.class);
    actionButtonView = view;
    // The listener captures the final target parameter rather than reading this.target, so it
    // keeps calling the activity until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickActionButton();
      }
    });
    target.dralaniaImageView = Utils.findRequiredViewAsType(source, R.id.dralaniaImageView, "field 'dralaniaImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goToShopButton, "field 'goToShopButton' and method 'onClickGoToShop'");
    target.goToShopButton = Utils.castView(view, R.id.goToShopButton, "field 'goToShopButton'", Button.class);
    goToShopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickGoToShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.laterButton, "field 'laterButton' and method 'onClickLater'");
    target.laterButton = Utils.castView(view, R.id.laterButton, "field 'laterButton'", Button.class);
    laterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLater();
      }
    });
    target.devicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.devicesRecyclerView, "field 'devicesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.actionButton = null;
    target.dralaniaImageView = null;
    target.goToShopButton = null;
    target.laterButton = null;
    target.devicesRecyclerView = null;

    // Removing the listeners drops the activity reference each one captured, so these views no
    // longer keep the activity reachable.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    goToShopButtonView.setOnClickListener(null);
    goToShopButtonView = null;
    laterButtonView.setOnClickListener(null);
    laterButtonView = null;
  }
}
