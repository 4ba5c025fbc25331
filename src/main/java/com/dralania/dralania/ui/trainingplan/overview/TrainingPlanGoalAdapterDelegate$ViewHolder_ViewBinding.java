/*
 * Binds a training plan goal row: day name and day of month, goal name, value and icon, a
 * current-goal marker, an ExpandableView, a title layout and a laps RecyclerView. Two views take
 * clicks. The title layout calls onClickTitleLayout with the clicked view, and a separate
 * goal-selected click area calls onClickGoalIconView. The click area is held only by this binding,
 * while the title layout is stored both on the holder and here. That lets unbind clear the holder
 * fields first and still detach both listeners.
 */
package com.dralania.dralania.ui.trainingplan.overview;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;
import com.dralania.dralania.ui.common.view.ExpandableView;

public final class TrainingPlanGoalAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private TrainingPlanGoalAdapterDelegate.ViewHolder target;

  /**
   * Same view as target.titleLayout. It is needed because target.titleLayout is set to null before
   * its listener is removed.
   */
  private View titleLayoutView;

  /**
   * Only reference to the goal-selected click area; the holder has no field for it.
   */
  private View goalSelectedClickViewView;

  @UiThread
  public TrainingPlanGoalAdapterDelegate$ViewHolder_ViewBinding(
      final TrainingPlanGoalAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.dayNameTextView = Utils.findRequiredViewAsType(source, R.id.dayNameTextView, "field 'dayNameTextView'", TextView.class);
    target.dayOfMonthTextView = Utils.findRequiredViewAsType(source, R.id.dayOfMonthTextView, "field 'dayOfMonthTextView'", TextView.class);
    target.goalNameTextView = Utils.findRequiredViewAsType(source, R.id.goalNameTextView, "field 'goalNameTextView'", TextView.class);
    target.goalValueTextView = Utils.findRequiredViewAsType(source, R.id.goalValueTextView, "field 'goalValueTextView'", TextView.class);
    target.goalIconView = Utils.findRequiredViewAsType(source, R.id.goalIconView, "field 'goalIconView'", ImageView.class);
    // Kept as a plain View, so the marker can be any view type.
    target.currentGoalMarkerView = Utils.findRequiredView(source, R.id.currentGoalMarkerView, "field 'currentGoalMarkerView'");
    // The layout must use ExpandableView, or a subclass of it, at this id, or the cast inside the
    // lookup fails.
    target.expandableView = Utils.findRequiredViewAsType(source, R.id.expandableView, "field 'expandableView'", ExpandableView.class);
    view = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout' and method 'onClickTitleLayout'");
    // Stored without a cast, so the holder's field accepts a plain View.
    target.titleLayout = view;
    titleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one receives the clicked view.
        target.onClickTitleLayout(p0);
      }
    });
    target.trainingLapsRecyclerView = Utils.findRequiredViewAsType(source, R.id.trainingLapsRecyclerView, "field 'trainingLapsRecyclerView'", RecyclerView.class);
    // The listener goes on the goalSelectedClickView id; goalIconView above only gets a field and
    // no listener.
    view = Utils.findRequiredView(source, R.id.goalSelectedClickView, "method 'onClickGoalIconView'");
    goalSelectedClickViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoalIconView();
      }
    });
  }

  @Override
  public void unbind() {
    TrainingPlanGoalAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayNameTextView = null;
    target.dayOfMonthTextView = null;
    target.goalNameTextView = null;
    target.goalValueTextView = null;
    target.goalIconView = null;
    target.currentGoalMarkerView = null;
    target.expandableView = null;
    target.titleLayout = null;
    target.trainingLapsRecyclerView = null;

    // Both listeners are removed, so neither view keeps the holder reachable through its click
    // callback.
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    goalSelectedClickViewView.setOnClickListener(null);
    goalSelectedClickViewView = null;
  }
}
