/*
 * Binding for the normal run summary item. The superclass binds the shared title and explanation
 * fields, and this class adds the single value text field. unbind clears that field and then
 * delegates to the superclass.
 */
package com.dralania.dralania.ui.home.runsummary;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class RunSummaryNormalItemView_ViewBinding extends RunSummaryItemView_ViewBinding {
    private RunSummaryNormalItemView target;

    @UiThread
    public RunSummaryNormalItemView_ViewBinding(RunSummaryNormalItemView target) {
        this(target, target);
    }

    @UiThread
    public RunSummaryNormalItemView_ViewBinding(RunSummaryNormalItemView target, View source) {
        // The super constructor runs first and binds titleTextView and explanationTextView from
        // the same source.
        super(target, source);
        this.target = target;

        // This lookup fails if the layout lacks the value text view. Only normal items need this
        // id.
        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.runSummaryValueTextView, "field 'valueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        RunSummaryNormalItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.valueTextView = null;

        // The shared fields are cleared only after the local field. The superclass's own guard
        // also blocks repeat calls.
        super.unbind();
    }
}
