/*
 * Binds the previous-week and next-week button containers and routes their clicks to
 * onClickPreviousWeekButton and onClickNextWeekButton. Each container is stored twice: on the
 * holder as a ConstraintLayout and here as a View. unbind can therefore clear the holder and still
 * remove both listeners.
 */
package com.dralania.dralania.ui.trainingplan.overview;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class TrainingPlanWeekButtonsAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private TrainingPlanWeekButtonsAdapterDelegate.ViewHolder target;

  private View previousWeekButtonContainerView;

  private View nextWeekButtonContainerView;

  @UiThread
  public TrainingPlanWeekButtonsAdapterDelegate$ViewHolder_ViewBinding(
      final TrainingPlanWeekButtonsAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.previousWeekButtonContainer, "field 'previousWeekButtonContainer' and method 'onClickPreviousWeekButton'");
    // Cast to ConstraintLayout, so the layout must use that class for this id; the container
    // itself is the click target.
    target.previousWeekButtonContainer = Utils.castView(view, R.id.previousWeekButtonContainer, "field 'previousWeekButtonContainer'", ConstraintLayout.class);
    previousWeekButtonContainerView = view;
    // Debounced listener: repeat clicks that arrive before the previous click has been released
    // are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreviousWeekButton();
      }
    });
    // Same steps as for the previous-week container, with its own view reference and handler.
    view = Utils.findRequiredView(source, R.id.nextWeekButtonContainer, "field 'nextWeekButtonContainer' and method 'onClickNextWeekButton'");
    target.nextWeekButtonContainer = Utils.castView(view, R.id.nextWeekButtonContainer, "field 'nextWeekButtonContainer'", ConstraintLayout.class);
    nextWeekButtonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextWeekButton();
      }
    });
  }

  @Override
  public void unbind() {
    TrainingPlanWeekButtonsAdapterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previousWeekButtonContainer = null;
    target.nextWeekButtonContainer = null;

    // Listeners are removed after the holder fields are nulled, using the copies kept on this
    // binding.
    previousWeekButtonContainerView.setOnClickListener(null);
    previousWeekButtonContainerView = null;
    nextWeekButtonContainerView.setOnClickListener(null);
    nextWeekButtonContainerView = null;
  }
}
