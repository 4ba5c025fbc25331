/*
 * Binds the generate-plan screen's three text views onto the fragment and routes clicks on the
 * generate button to onClickGeneratePlan. The button itself is not stored on the fragment; only
 * this binding keeps it, so it can remove the listener on unbind.
 */
package com.dralania.dralania.ui.trainingplan.generate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class GeneratePlanFragment_ViewBinding implements Unbinder {
  private GeneratePlanFragment target;

  private View generatePlanButtonView;

  @UiThread
  public GeneratePlanFragment_ViewBinding(final GeneratePlanFragment target, View source) {
    this.target = target;

    View view;
    target.infoLevelTextView = Utils.findRequiredViewAsType(source, R.id.infoLevelTextView, "field 'infoLevelTextView'", TextView.class);
    target.highlightedTextView = Utils.findRequiredViewAsType(source, R.id.highlightedTextView, "field 'highlightedTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    // No field depends on this view, so a missing id throws with a message that names only the
    // handler.
    view = Utils.findRequiredView(source, R.id.generatePlanButton, "method 'onClickGeneratePlan'");
    generatePlanButtonView = view;
    // Debounced: clicks that arrive before the previous click has been released are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGeneratePlan();
      }
    });
  }

  @Override
  public void unbind() {
    GeneratePlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoLevelTextView = null;
    target.highlightedTextView = null;
    target.descriptionTextView = null;

    // The listener is removed through the binding's own reference, since the fragment holds none
    // for this button.
    generatePlanButtonView.setOnClickListener(null);
    generatePlanButtonView = null;
  }
}
