/*
 * Looks up every view field of an activity list row's holder in the inflated row view by resource
 * id, and clears those fields again when unbinding. The constructor does all the lookups at once
 * and writes straight into the holder's fields. `unbind` drops the stored holder reference before
 * nulling the fields, so this object is usable only once.
 */
package com.dralania.dralania.ui.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.core.view.SummaryStatusView;
import com.dralania.core.view.WeatherIconView;
import com.dralania.dralania.R;

public final class ActivityAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live. `unbind` sets it to null, which also marks this
     * binding as spent.
     */
    private ActivityAdapterDelegate.ViewHolder target;

    /**
     * Must run on the main thread, since it reads from the view hierarchy.
     */
    @UiThread
    public ActivityAdapterDelegate$ViewHolder_ViewBinding(ActivityAdapterDelegate.ViewHolder target, View view) {
        this.target = target;
        // Each lookup is required. If an id is not found under `view`, the call fails, and the
        // quoted description names the field in the error.
        target.titleTextView = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.distLabelTextView = Utils.findRequiredViewAsType(view, R.id.distLabelTextView, "field 'distLabelTextView'", TextView.class);
        target.altLabelTextView = Utils.findRequiredViewAsType(view, R.id.altLabelTextView, "field 'altLabelTextView'", TextView.class);
        target.paceLabelTextView = Utils.findRequiredViewAsType(view, R.id.paceLabelTextView, "field 'paceLabelTextView'", TextView.class);
        target.distValueTextView = Utils.findRequiredViewAsType(view, R.id.distValueTextView, "field 'distValueTextView'", TextView.class);
        target.paceValueTextView = Utils.findRequiredViewAsType(view, R.id.paceValueTextView, "field 'paceValueTextView'", TextView.class);
        target.altValueTextView = Utils.findRequiredViewAsType(view, R.id.altValueTextView, "field 'altValueTextView'", TextView.class);
        target.dateValueTextView = Utils.findRequiredViewAsType(view, R.id.dateValueTextView, "field 'dateValueTextView'", TextView.class);
        // Custom view types are checked the same way, so the layout's element for this id must be
        // a `SummaryStatusView`.
        target.summaryStatusView = Utils.findRequiredViewAsType(view, R.id.summaryStatusView, "field 'summaryStatusView'", SummaryStatusView.class);
        target.weatherIconView = Utils.findRequiredViewAsType(view, R.id.weatherIconView, "field 'weatherIconView'", WeatherIconView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the field be nulled first while the old holder is still reachable for
        // clearing.
        ActivityAdapterDelegate.ViewHolder target = this.target;
        // A second call to `unbind` fails here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the row's views, so the holder no longer keeps them alive.
        target.titleTextView = null;
        target.distLabelTextView = null;
        target.altLabelTextView = null;
        target.paceLabelTextView = null;
        target.distValueTextView = null;
        target.paceValueTextView = null;
        target.altValueTextView = null;
        target.dateValueTextView = null;
        target.summaryStatusView = null;
        target.weatherIconView = null;
    }
}
