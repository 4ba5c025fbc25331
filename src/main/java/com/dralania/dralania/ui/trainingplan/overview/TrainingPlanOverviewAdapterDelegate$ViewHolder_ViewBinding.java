/*
 * Binds the training plan overview row's five text views onto the holder and clears all five on
 * unbind. They show total distance as value and unit, the goal distance, the run count value and
 * the total number of runs. No views take clicks here, so the binding holds no references besides
 * the target.
 */
package com.dralania.dralania.ui.trainingplan.overview;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class TrainingPlanOverviewAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private TrainingPlanOverviewAdapterDelegate.ViewHolder target;

  @UiThread
  public TrainingPlanOverviewAdapterDelegate$ViewHolder_ViewBinding(
      TrainingPlanOverviewAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, with the field named
    // in the message.
    target.totalDistanceValueTextView = Utils.findRequiredViewAsType(source, R.id.totalDistanceValueTextView, "field 'totalDistanceValueTextView'", TextView.class);
    target.totalDistanceUnitTextView = Utils.findRequiredViewAsType(source, R.id.totalDistanceUnitTextView, "field 'totalDistanceUnitTextView'", TextView.class);
    target.trainingPlanGoalDistanceTextView = Utils.findRequiredViewAsType(source, R.id.trainingPlanGoalDistanceTextView, "field 'trainingPlanGoalDistanceTextView'", TextView.class);
    target.numberOfRunsValueTextView = Utils.findRequiredViewAsType(source, R.id.numberOfRunsValueTextView, "field 'numberOfRunsValueTextView'", TextView.class);
    target.totalNumberOfRunsTextView = Utils.findRequiredViewAsType(source, R.id.totalNumberOfRunsTextView, "field 'totalNumberOfRunsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainingPlanOverviewAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail at the check above.
    this.target = null;

    target.totalDistanceValueTextView = null;
    target.totalDistanceUnitTextView = null;
    target.trainingPlanGoalDistanceTextView = null;
    target.numberOfRunsValueTextView = null;
    target.totalNumberOfRunsTextView = null;
  }
}
