/*
 * Connects a ChartAdapterDelegate.ViewHolder to its layout. The constructor looks up the
 * R.id.chart view in source and stores it in the holder's chart field, and unbind later nulls that
 * field and the stored target.
 */
package com.dralania.dralania.ui.history.details.chart;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;
import com.dralania.dralania.ui.common.view.LineChartWithColoredChartZone;

public final class ChartAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    private ChartAdapterDelegate.ViewHolder target;

    @UiThread
    public ChartAdapterDelegate$ViewHolder_ViewBinding(ChartAdapterDelegate.ViewHolder target, View source) {
        this.target = target;

        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartWithColoredChartZone.class);
    }

    @Override
    public void unbind() {
        ChartAdapterDelegate.ViewHolder target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.chart = null;
    }
}
