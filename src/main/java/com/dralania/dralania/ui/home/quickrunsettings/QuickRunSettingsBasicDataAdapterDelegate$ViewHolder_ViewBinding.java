/*
 * Attaches the basic data row's title and value text views from an inflated row view to its view
 * holder, and detaches them again on unbind. Construction fails if either id is missing from the
 * view or the found view is not a TextView.
 */
package com.dralania.dralania.ui.home.quickrunsettings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class QuickRunSettingsBasicDataAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    private QuickRunSettingsBasicDataAdapterDelegate.ViewHolder target;

    @UiThread
    public QuickRunSettingsBasicDataAdapterDelegate$ViewHolder_ViewBinding(QuickRunSettingsBasicDataAdapterDelegate.ViewHolder target,
            View source) {
        this.target = target;
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        QuickRunSettingsBasicDataAdapterDelegate.ViewHolder target = this.target;
        // A second unbind call throws, because the first call sets the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.titleTextView = null;
        target.valueTextView = null;
    }
}
