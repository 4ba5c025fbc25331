/*
 * Binds the overview fragment's recycler view field from a source view and clears it again on
 * unbind. A missing view id makes the constructor throw, and a second unbind call throws because
 * target is already null.
 */
package com.dralania.dralania.ui.trainingplan.overview;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class TrainingPlanOverviewFragment_ViewBinding implements Unbinder {
  private TrainingPlanOverviewFragment target;

  @UiThread
  public TrainingPlanOverviewFragment_ViewBinding(TrainingPlanOverviewFragment target,
      View source) {
    this.target = target;

    target.trainingPlanRecyclerView = Utils.findRequiredViewAsType(source, R.id.trainingPlanRecyclerView, "field 'trainingPlanRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrainingPlanOverviewFragment target = this.target;
    // The binding can be used only once; after the first unbind, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainingPlanRecyclerView = null;
  }
}
