/*
 * Binds an HrDetailsFragment's recycler view, empty label and phase selection container to its
 * fields, and wires click handlers on four phase buttons. The buttons are looked up only to attach
 * debouncing listeners that pass the clicked view, cast to Button, to the matching fragment
 * method; the fragment gets no field for them. unbind clears the three fields and the four
 * listeners and may run only once.
 */
package com.dralania.dralania.ui.history.details.hrdetails;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class HrDetailsFragment_ViewBinding implements Unbinder {
  private HrDetailsFragment target;

  /**
   * Kept only so unbind can remove the relax button's listener; the next three fields do the same
   * for warm-up, training and recovery.
   */
  private View view2131362318;

  private View view2131362561;

  private View view2131362506;

  private View view2131362313;

  @UiThread
  public HrDetailsFragment_ViewBinding(final HrDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source or the view has another type, so a broken layout
    // fails at bind time.
    target.healthDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.healthDataRecyclerView, "field 'healthDataRecyclerView'", RecyclerView.class);
    target.emptyLabel = Utils.findRequiredViewAsType(source, R.id.emptyLabel, "field 'emptyLabel'", TextView.class);
    target.phaseSelectionContainer = Utils.findRequiredViewAsType(source, R.id.phaseSelectionContainer, "field 'phaseSelectionContainer'", ConstraintLayout.class);
    // The description names only the method, since this view feeds a click handler and no fragment
    // field; the string appears in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.relaxButton, "method 'onClickRelaxButton'");
    view2131362318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws if the view that fired the click is not a Button; the other arguments
        // only describe the call in that error.
        target.onClickRelaxButton(Utils.<Button>castParam(p0, "doClick", 0, "onClickRelaxButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.warmUpButton, "method 'onClickWarmUpButton'");
    view2131362561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWarmUpButton(Utils.<Button>castParam(p0, "doClick", 0, "onClickWarmUpButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.trainingButton, "method 'onClickTrainingButton'");
    view2131362506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrainingButton(Utils.<Button>castParam(p0, "doClick", 0, "onClickTrainingButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.recoveryButton, "method 'onClickRecoveryButton'");
    view2131362313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecoveryButton(Utils.<Button>castParam(p0, "doClick", 0, "onClickRecoveryButton", 0, Button.class));
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing the fields means a repeated unbind throws at the check
    // instead of running twice.
    HrDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.healthDataRecyclerView = null;
    target.emptyLabel = null;
    target.phaseSelectionContainer = null;

    // Removing the listeners drops their captured reference to the fragment from views that may
    // outlive this binding.
    view2131362318.setOnClickListener(null);
    view2131362318 = null;
    view2131362561.setOnClickListener(null);
    view2131362561 = null;
    view2131362506.setOnClickListener(null);
    view2131362506 = null;
    view2131362313.setOnClickListener(null);
    view2131362313 = null;
  }
}
