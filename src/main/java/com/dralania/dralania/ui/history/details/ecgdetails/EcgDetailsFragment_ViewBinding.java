/*
 * Binds the views of an EcgDetailsFragment's layout to its fields and routes clicks on four phase
 * buttons (relax, warm-up, training, recovery) to the fragment's handler methods. The constructor
 * looks each view up under the given source view and stores it into the fragment. For each button
 * it installs a DebouncingOnClickListener, which casts the clicked view back to Button before
 * calling the handler. The four button views are also kept in this object's own fields so that
 * unbind can detach their listeners. unbind must follow binding and may run only once; a second
 * call throws.
 */
package com.dralania.dralania.ui.history.details.ecgdetails;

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

public final class EcgDetailsFragment_ViewBinding implements Unbinder {
  private EcgDetailsFragment target;

  /**
   * Holds the relax button so unbind can remove its listener; the next three fields do the same
   * for the warm-up, training and recovery buttons.
   */
  private View view2131362318;

  private View view2131362561;

  private View view2131362506;

  private View view2131362313;

  @UiThread
  public EcgDetailsFragment_ViewBinding(final EcgDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source or the view is not a RecyclerView, so a layout
    // lacking any bound view fails here at bind time rather than later on use.
    target.healthDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.healthDataRecyclerView, "field 'healthDataRecyclerView'", RecyclerView.class);
    // Each button is looked up once as a plain View, so the same reference can be cast into the
    // fragment's field, kept for unbind and given a listener; the string only feeds the error
    // message.
    view = Utils.findRequiredView(source, R.id.relaxButton, "field 'relaxButton' and method 'onClickRelaxButton'");
    target.relaxButton = Utils.castView(view, R.id.relaxButton, "field 'relaxButton'", Button.class);
    view2131362318 = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs, so a burst of
    // taps does not reach the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to Button for the handler's parameter and throws if it
        // is of another type; the strings and indexes only describe the call in that error.
        target.onClickRelaxButton(Utils.<Button>castParam(p0, "doClick", 0, "onClickRelaxButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.warmUpButton, "field 'warmUpButton' and method 'onClickWarmUpButton'");
    target.warmUpButton = Utils.castView(view, R.id.warmUpButton, "field 'warmUpButton'", Button.class);
    view2131362561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWarmUpButton(Utils.<Button>castParam(p0, "doClick", 0, "onClickWarmUpButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.trainingButton, "field 'trainingButton' and method 'onClickTrainingButton'");
    target.trainingButton = Utils.castView(view, R.id.trainingButton, "field 'trainingButton'", Button.class);
    view2131362506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrainingButton(Utils.<Button>castParam(p0, "doClick", 0, "onClickTrainingButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.recoveryButton, "field 'recoveryButton' and method 'onClickRecoveryButton'");
    target.recoveryButton = Utils.castView(view, R.id.recoveryButton, "field 'recoveryButton'", Button.class);
    view2131362313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecoveryButton(Utils.<Button>castParam(p0, "doClick", 0, "onClickRecoveryButton", 0, Button.class));
      }
    });
    target.emptyLabel = Utils.findRequiredViewAsType(source, R.id.emptyLabel, "field 'emptyLabel'", TextView.class);
    target.phaseSelectionContainer = Utils.findRequiredViewAsType(source, R.id.phaseSelectionContainer, "field 'phaseSelectionContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw at the
    // check below instead of clearing fields again.
    EcgDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.healthDataRecyclerView = null;
    target.relaxButton = null;
    target.warmUpButton = null;
    target.trainingButton = null;
    target.recoveryButton = null;
    target.emptyLabel = null;
    target.phaseSelectionContainer = null;

    // The anonymous listeners capture the fragment through the final target parameter, so removing
    // them releases the fragment from views that may outlive the binding.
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
