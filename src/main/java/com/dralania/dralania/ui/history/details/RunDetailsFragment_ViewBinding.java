/*
 * Binds a RunDetailsFragment's details recycler view and its Lottie animation view from a given
 * root. unbind nulls both fields and drops the link to the fragment, and it throws on a second
 * call.
 */
package com.dralania.dralania.ui.history.details;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dralania.dralania.R;

public final class RunDetailsFragment_ViewBinding implements Unbinder {
  private RunDetailsFragment target;

  /**
   * The caller passes the root view, since a fragment has no window of its own. Both views must be
   * inside that root.
   */
  @UiThread
  public RunDetailsFragment_ViewBinding(RunDetailsFragment target, View source) {
    this.target = target;

    target.runDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.runDetailsRecyclerView, "field 'runDetailsRecyclerView'", RecyclerView.class);
    // The lookup throws unless the view exists and is a LottieAnimationView, so the layout and the
    // field type must match.
    target.achievementsAnimationView = Utils.findRequiredViewAsType(source, R.id.achievementsAnimationView, "field 'achievementsAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    RunDetailsFragment target = this.target;
    // Repeated unbinding is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.runDetailsRecyclerView = null;
    target.achievementsAnimationView = null;
  }
}
