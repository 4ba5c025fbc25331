/*
 * Connects a health-records row to its ViewHolder. The constructor finds three status views and
 * stores them in the holder's fields, then gives two container views debouncing click listeners
 * that call the holder's handlers. unbind undoes this once by nulling the fields and removing the
 * listeners; a second call throws.
 */
package com.dralania.dralania.ui.history.details;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dralania.core.view.SummaryStatusView;
import com.dralania.dralania.R;

// Looked up by ButterKnife through the binary name of the ViewHolder plus "_ViewBinding".
public final class RunHealthRecordsAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a repeated unbind is detected.
   */
  private RunHealthRecordsAdapterDelegate.ViewHolder target;
  /**
   * The containers are kept here because the holder has no fields for them, yet unbind must still
   * detach their listeners.
   */
  private View ecgContainerView;
  private View hrContainerView;

  @UiThread
  public RunHealthRecordsAdapterDelegate$ViewHolder_ViewBinding(final RunHealthRecordsAdapterDelegate.ViewHolder target, View view) {
    this.target = target;

    // Throws if the id is missing from the row view or the view found is not a SummaryStatusView;
    // the quoted text names the field in that error.
    target.fitnessSummaryStatusView = Utils.findRequiredViewAsType(view, R.id.fitnessSummaryStatusView, "field 'fitnessSummaryStatusView'", SummaryStatusView.class);
    target.heartMustclesSummaryStatusView = Utils.findRequiredViewAsType(view, R.id.heartMusclesSummaryStatusView, "field 'heartMustclesSummaryStatusView'", SummaryStatusView.class);
    target.cardioRiskSummaryStatusView = Utils.findRequiredViewAsType(view, R.id.cardioRiskSummaryStatusView, "field 'cardioRiskSummaryStatusView'", SummaryStatusView.class);
    ecgContainerView = Utils.findRequiredView(view, R.id.ecgContainerView, "method 'onClickEcgContainerView'");
    ecgContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEcgContainerView();
      }
    });
    hrContainerView = Utils.findRequiredView(view, R.id.hrContainerView, "method 'onClickHrContainerView'");
    hrContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHrContainerView();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the holder's fields can still be reached
    // below.
    RunHealthRecordsAdapterDelegate.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fitnessSummaryStatusView = null;
    target.heartMustclesSummaryStatusView = null;
    target.cardioRiskSummaryStatusView = null;

    this.ecgContainerView.setOnClickListener(null);
    ecgContainerView = null;
    this.hrContainerView.setOnClickListener(null);
    hrContainerView = null;
  }
}
