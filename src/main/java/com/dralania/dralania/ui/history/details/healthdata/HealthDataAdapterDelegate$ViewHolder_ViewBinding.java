/*
 * Looks up each child view of an inflated health-data list row by its id and stores it in the
 * matching field of HealthDataAdapterDelegate.ViewHolder, so the holder can fill the row without
 * searching the view tree on every bind. The constructor fills all sixteen fields at once, and
 * unbind later sets the same sixteen back to null. The only shared state is the target reference.
 * The constructor sets it and unbind clears it, so the pair must run in that order, and at most
 * once each. Once unbind has run, reading any of the holder's lateinit fields throws.
 */
package com.dralania.dralania.ui.history.details.healthdata;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.core.view.SummaryStatusView;
import com.dralania.dralania.R;
import com.dralania.dralania.ui.common.view.ExpandableView;

public final class HealthDataAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills, kept only so unbind can reach it, and null once
     * unbind has run.
     */
    private HealthDataAdapterDelegate.ViewHolder target;

    /**
     * Runs from ButterKnife.bind in the holder's init block, before any of the holder's fields are
     * read.
     */
    @UiThread
    public HealthDataAdapterDelegate$ViewHolder_ViewBinding(HealthDataAdapterDelegate.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field in the quoted text, if the id
        // is missing under source or the view has a different type. A layout edit that drops or
        // retypes one of these views fails at holder creation, not later during a bind.
        target.expandableView = Utils.findRequiredViewAsType(source,
                R.id.expandableView, "field 'expandableView'", ExpandableView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source,
                R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.valueTextView = Utils.findRequiredViewAsType(source,
                R.id.valueTextView, "field 'valueTextView'", TextView.class);
        target.unitTextView = Utils.findRequiredViewAsType(source,
                R.id.unitTextView, "field 'unitTextView'", TextView.class);
        target.summaryStatusView = Utils.findRequiredViewAsType(source,
                R.id.summaryStatusView, "field 'summaryStatusView'", SummaryStatusView.class);
        // Looked up as a plain View with no type check, because the holder declares this field as
        // View and only toggles its visibility.
        target.explanationTableContainer =
                Utils.findRequiredView(source, R.id.explanationTableContainer, "field 'explanationTableContainer'");
        target.explanationTextView = Utils.findRequiredViewAsType(source,
                R.id.explanationTextView, "field 'explanationTextView'", TextView.class);
        target.goodIntervalValueTextView = Utils.findRequiredViewAsType(source,
                R.id.goodIntervalValueTextView, "field 'goodIntervalValueTextView'", TextView.class);
        target.averageIntervalValueTextView = Utils.findRequiredViewAsType(source,
                R.id.averageIntervalValueTextView, "field 'averageIntervalValueTextView'", TextView.class);
        target.poorIntervalValueTextView = Utils.findRequiredViewAsType(source,
                R.id.poorIntervalValueTextView, "field 'poorIntervalValueTextView'", TextView.class);
        target.goodLabelTextView = Utils.findRequiredViewAsType(source,
                R.id.goodLabelTextView, "field 'goodLabelTextView'", TextView.class);
        target.averageLabelTextView = Utils.findRequiredViewAsType(source,
                R.id.averageLabelTextView, "field 'averageLabelTextView'", TextView.class);
        target.poorLabelTextView = Utils.findRequiredViewAsType(source,
                R.id.poorLabelTextView, "field 'poorLabelTextView'", TextView.class);
        target.goodIntervalContainer = Utils.findRequiredViewAsType(source,
                R.id.goodIntervalContainer, "field 'goodIntervalContainer'", ConstraintLayout.class);
        target.averageIntervalContainer = Utils.findRequiredViewAsType(source,
                R.id.averageIntervalContainer, "field 'averageIntervalContainer'", ConstraintLayout.class);
        target.poorIntervalContainer = Utils.findRequiredViewAsType(source,
                R.id.poorIntervalContainer, "field 'poorIntervalContainer'", ConstraintLayout.class);
    }

    /**
     * Nulls every field set in the constructor.
     */
    @Override
    public void unbind() {
        HealthDataAdapterDelegate.ViewHolder target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is cleared before the fields, so the holder is no longer reachable from
        // here even if something below fails.
        this.target = null;

        target.expandableView = null;
        target.titleTextView = null;
        target.valueTextView = null;
        target.unitTextView = null;
        target.summaryStatusView = null;
        target.explanationTableContainer = null;
        target.explanationTextView = null;
        target.goodIntervalValueTextView = null;
        target.averageIntervalValueTextView = null;
        target.poorIntervalValueTextView = null;
        target.goodLabelTextView = null;
        target.averageLabelTextView = null;
        target.poorLabelTextView = null;
        target.goodIntervalContainer = null;
        target.averageIntervalContainer = null;
        target.poorIntervalContainer = null;
    }
}
