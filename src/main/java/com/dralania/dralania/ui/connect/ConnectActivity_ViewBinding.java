/*
 * Finds the title text and action button in a ConnectActivity's view tree, stores them in the
 * activity's fields, and forwards button clicks to onClickActionButton. unbind reverses all of
 * this. A binding may be unbound only once, and after that it holds no reference to the activity.
 */
package com.dralania.dralania.ui.connect;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;
import com.dralania.dralania.ui.common.view.DralaniaButton;

public final class ConnectActivity_ViewBinding implements Unbinder {
  private ConnectActivity target;

  /**
   * Holds the action button view on its own, so unbind can still remove its click listener after
   * the activity's field has been set to null.
   */
  private View view2131361821;

  @UiThread
  public ConnectActivity_ViewBinding(ConnectActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    // Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectActivity_ViewBinding(final ConnectActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // The message names both the field and the click method, so a missing view points to both
    // places that depend on it.
    view = Utils.findRequiredView(source, R.id.actionButton, "field 'actionButton' and method 'onClickActionButton'");
    target.actionButton = Utils.castView(view, R.id.actionButton, "field 'actionButton'", DralaniaButton.class);
    view2131361821 = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a rapid
    // double tap reaches onClickActionButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickActionButton();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.actionButton = null;

    // Removing the listener drops the view's link to the activity through the click callback.
    view2131361821.setOnClickListener(null);
    view2131361821 = null;
  }
}
