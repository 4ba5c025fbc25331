/*
 * Looks up the consents recycler view and the container layout in a ConsentsActivity's view tree
 * and stores them in its fields. unbind clears those fields and the link to the activity, and may
 * run only once.
 */
package com.dralania.dralania.ui.consents;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class ConsentsActivity_ViewBinding implements Unbinder {
  private ConsentsActivity target;

  @UiThread
  public ConsentsActivity_ViewBinding(ConsentsActivity target) {
    // The decor view is the search root, so the activity's layout must be set before binding or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsentsActivity_ViewBinding(ConsentsActivity target, View source) {
    this.target = target;

    target.consentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.consentsRecyclerView, "field 'consentsRecyclerView'", RecyclerView.class);
    // The lookup fails if the view is missing or is not a ConstraintLayout, so changing the layout
    // type needs a matching change to the field.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ConsentsActivity target = this.target;
    // Unbinding twice throws, which catches double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consentsRecyclerView = null;
    target.containerView = null;
  }
}
