/*
 * Finds the settings screen's list view and sync-progress widgets in a given root view and stores
 * them in the SettingsFragment's fields. unbind nulls all five fields again, so the fragment no
 * longer references those views.
 */
package com.dralania.dralania.ui.settings;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brkckr.circularprogressbar.CircularProgressBar;
import com.dralania.dralania.R;

public final class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * There is only this two-argument constructor, so the caller must pass the root view to search.
   * Each lookup throws if the id is missing or the view has another type, so the layout must
   * contain all five widgets.
   */
  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ConstraintLayout.class);
    target.syncProgressBar = Utils.findRequiredViewAsType(source, R.id.syncProgressBar, "field 'syncProgressBar'", CircularProgressBar.class);
    target.syncProgressMessageTextView = Utils.findRequiredViewAsType(source, R.id.syncProgressMessageTextView, "field 'syncProgressMessageTextView'", TextView.class);
    target.syncProgressPercentageTextView = Utils.findRequiredViewAsType(source, R.id.syncProgressPercentageTextView, "field 'syncProgressPercentageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Calling unbind twice throws rather than doing nothing, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressLayout = null;
    target.syncProgressBar = null;
    target.syncProgressMessageTextView = null;
    target.syncProgressPercentageTextView = null;
  }
}
