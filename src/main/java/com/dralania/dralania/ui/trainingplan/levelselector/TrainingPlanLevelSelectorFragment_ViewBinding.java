/*
 * Binds the level selector fragment's views from a source view and sends clicks to the fragment's
 * handlers. There are four level rows, each with a clickable container, a label and a length text,
 * plus a next button. The constructor looks up each required view, stores it in the fragment's
 * fields, and attaches a click listener that calls the matching handler. Each clickable view is
 * also kept here so that unbind can detach its listener. unbind may run only once: it nulls the
 * fragment's fields, drops the listeners and marks the binding as spent.
 */
package com.dralania.dralania.ui.trainingplan.levelselector;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class TrainingPlanLevelSelectorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private TrainingPlanLevelSelectorFragment target;

  /**
   * Each clickable view is held so unbind can remove its listener later; the next button is held
   * only here, because the fragment gets no field for it.
   */
  private View view2131361889;

  private View view2131362206;

  private View view2131362140;

  private View view2131362294;

  private View view2131362232;

  @UiThread
  public TrainingPlanLevelSelectorFragment_ViewBinding(
      final TrainingPlanLevelSelectorFragment target, View source) {
    this.target = target;

    // Reused for each container, because each container both fills a fragment field and needs a
    // click listener.
    View view;
    // findRequiredView throws when the id is not found in source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.beginnerContainer, "field 'beginnerContainer' and method 'onClickBeginner'");
    target.beginnerContainer = Utils.castView(view, R.id.beginnerContainer, "field 'beginnerContainer'", ConstraintLayout.class);
    view2131361889 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onClickBeginner only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBeginner();
      }
    });
    // Labels and length texts only need a type-checked lookup; they get no listener and are not
    // held by the binding.
    target.beginnerLabel = Utils.findRequiredViewAsType(source, R.id.beginnerLabel, "field 'beginnerLabel'", TextView.class);
    target.beginnerLengthTextView = Utils.findRequiredViewAsType(source, R.id.beginnerLengthTextView, "field 'beginnerLengthTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mediumContainer, "field 'mediumContainer' and method 'onClickMedium'");
    target.mediumContainer = Utils.castView(view, R.id.mediumContainer, "field 'mediumContainer'", ConstraintLayout.class);
    view2131362206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMedium();
      }
    });
    target.mediumLabel = Utils.findRequiredViewAsType(source, R.id.mediumLabel, "field 'mediumLabel'", TextView.class);
    target.mediumLengthTextView = Utils.findRequiredViewAsType(source, R.id.mediumLengthTextView, "field 'mediumLengthTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.intermediateContainer, "field 'intermediateContainer' and method 'onClickIntermediate'");
    target.intermediateContainer = Utils.castView(view, R.id.intermediateContainer, "field 'intermediateContainer'", ConstraintLayout.class);
    view2131362140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIntermediate();
      }
    });
    target.intermediateLabel = Utils.findRequiredViewAsType(source, R.id.intermediateLabel, "field 'intermediateLabel'", TextView.class);
    target.intermediateLengthTextView = Utils.findRequiredViewAsType(source, R.id.intermediateLengthTextView, "field 'intermediateLengthTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.proContainer, "field 'proContainer' and method 'onClickPro'");
    target.proContainer = Utils.castView(view, R.id.proContainer, "field 'proContainer'", ConstraintLayout.class);
    view2131362294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPro();
      }
    });
    target.proLabel = Utils.findRequiredViewAsType(source, R.id.proLabel, "field 'proLabel'", TextView.class);
    target.proLengthTextView = Utils.findRequiredViewAsType(source, R.id.proLengthTextView, "field 'proLengthTextView'", TextView.class);
    // The next button is looked up only to attach onClickNext; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClickNext'");
    view2131362232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    TrainingPlanLevelSelectorFragment target = this.target;
    // Guards against a double unbind, since the binding state has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails at the check above.
    this.target = null;

    // Nulling the fragment's view fields keeps the fragment from holding views after they are
    // released.
    target.beginnerContainer = null;
    target.beginnerLabel = null;
    target.beginnerLengthTextView = null;
    target.mediumContainer = null;
    target.mediumLabel = null;
    target.mediumLengthTextView = null;
    target.intermediateContainer = null;
    target.intermediateLabel = null;
    target.intermediateLengthTextView = null;
    target.proContainer = null;
    target.proLabel = null;
    target.proLengthTextView = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // fragment reachable.
    view2131361889.setOnClickListener(null);
    view2131361889 = null;
    view2131362206.setOnClickListener(null);
    view2131362206 = null;
    view2131362140.setOnClickListener(null);
    view2131362140 = null;
    view2131362294.setOnClickListener(null);
    view2131362294 = null;
    view2131362232.setOnClickListener(null);
    view2131362232 = null;
  }
}
