package com.dralania.dralania.ui.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class ActivitiesOverviewAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    private ActivitiesOverviewAdapterDelegate.ViewHolder target;

    @UiThread
    public ActivitiesOverviewAdapterDelegate$ViewHolder_ViewBinding(ActivitiesOverviewAdapterDelegate.ViewHolder target, View view) {
        this.target = target;
        target.totalDistanceValueTextView = Utils.findRequiredViewAsType(view, R.id.totalDistanceValueTextView, "field 'totalDistanceValueTextView'", TextView.class);
        target.totalDistanceUnitTextView = Utils.findRequiredViewAsType(view, R.id.totalDistanceUnitTextView, "field 'totalDistanceUnitTextView'", TextView.class);
        target.numberOfRunsValueTextView = Utils.findRequiredViewAsType(view, R.id.numberOfRunsValueTextView, "field 'numberOfRunsValueTextView'", TextView.class);
        target.numberOfRunsUnitTextView = Utils.findRequiredViewAsType(view, R.id.numberOfRunsUnitTextView, "field 'numberOfRunsUnitTextView'", TextView.class);
        target.paceValueTextView = Utils.findRequiredViewAsType(view, R.id.paceValueTextView, "field 'paceValueTextView'", TextView.class);
        target.paceUnitTextView = Utils.findRequiredViewAsType(view, R.id.paceUnitTextView, "field 'paceUnitTextView'", TextView.class);
        target.maximumHeartRateValueTextView = Utils.findRequiredViewAsType(view, R.id.maximumHeartRateValueTextView, "field 'maximumHeartRateValueTextView'", TextView.class);
        target.maximumHeartRateUnitTextView = Utils.findRequiredViewAsType(view, R.id.maximumHeartRateUnitTextView, "field 'maximumHeartRateUnitTextView'", TextView.class);
        target.totalTimeValueTextView = Utils.findRequiredViewAsType(view, R.id.totalTimeValueTextView, "field 'totalTimeValueTextView'", TextView.class);
        target.altitudeValueTextView = Utils.findRequiredViewAsType(view, R.id.altitudeValueTextView, "field 'altitudeValueTextView'", TextView.class);
        target.altitudeUnitTextView = Utils.findRequiredViewAsType(view, R.id.altitudeUnitTextView, "field 'altitudeUnitTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivitiesOverviewAdapterDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.totalDistanceValueTextView = null;
        target.totalDistanceUnitTextView = null;
        target.numberOfRunsValueTextView = null;
        target.numberOfRunsUnitTextView = null;
        target.paceValueTextView = null;
        target.paceUnitTextView = null;
        target.maximumHeartRateValueTextView = null;
        target.maximumHeartRateUnitTextView = null;
        target.totalTimeValueTextView = null;
        target.altitudeValueTextView = null;
        target.altitudeUnitTextView = null;
    }
}
