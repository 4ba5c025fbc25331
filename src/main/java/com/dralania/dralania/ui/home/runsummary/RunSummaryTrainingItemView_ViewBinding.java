/*
 * Binding for the training run summary item, which shows distance, intensity and duration values.
 * The superclass binds the title and explanation. This class adds three value fields on top and
 * clears them before delegating unbind upward.
 */
package com.dralania.dralania.ui.home.runsummary;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class RunSummaryTrainingItemView_ViewBinding extends RunSummaryItemView_ViewBinding {
    private RunSummaryTrainingItemView target;

    @UiThread
    public RunSummaryTrainingItemView_ViewBinding(RunSummaryTrainingItemView target) {
        this(target, target);
    }

    @UiThread
    public RunSummaryTrainingItemView_ViewBinding(RunSummaryTrainingItemView target, View source) {
        // The superclass must bind first, so a missing title or explanation view fails before
        // these three lookups run.
        super(target, source);
        this.target = target;

        // Each of the three ids must exist in the training item layout. A missing id throws with
        // the quoted field name.
        target.distanceValueTextView = Utils.findRequiredViewAsType(source, R.id.runSummaryDistanceValueTextView, "field 'distanceValueTextView'", TextView.class);
        target.intensityValueTextView = Utils.findRequiredViewAsType(source, R.id.runSummaryIntensityValueTextView, "field 'intensityValueTextView'", TextView.class);
        target.durationValueTextView = Utils.findRequiredViewAsType(source, R.id.runSummaryDurationValueTextView, "field 'durationValueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        RunSummaryTrainingItemView target = this.target;
        // Guards against a second unbind on this binding, using this subclass's own target
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.distanceValueTextView = null;
        target.intensityValueTextView = null;
        target.durationValueTextView = null;

        // Delegating last clears titleTextView and explanationTextView through the superclass's
        // own target reference.
        super.unbind();
    }
}
