/*
 * Butter Knife binding shared by the run summary item views. It fills the title and explanation
 * text fields that every item view has. The normal and training item bindings extend it, binding
 * their own extra fields and then calling into this class.
 */
package com.dralania.dralania.ui.home.runsummary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public class RunSummaryItemView_ViewBinding implements Unbinder {
    private RunSummaryItemView target;

    @UiThread
    public RunSummaryItemView_ViewBinding(RunSummaryItemView target) {
        // The one-argument form uses the item view itself as the search root, which suits a custom
        // view that inflates its own children.
        this(target, target);
    }

    @UiThread
    public RunSummaryItemView_ViewBinding(RunSummaryItemView target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.runSummaryTitleTextView, "field 'titleTextView'", TextView.class);
        target.explanationTextView = Utils.findRequiredViewAsType(source, R.id.runSummaryExplanationTextView, "field 'explanationTextView'", TextView.class);
    }

    /**
     * Subclasses must call this so that the title and explanation fields are also cleared. Their
     * own target fields do not cover these.
     */
    @Override
    @CallSuper
    public void unbind() {
        RunSummaryItemView target = this.target;
        // Throws if called a second time. The subclass checks reach their own guard first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.explanationTextView = null;
    }
}
