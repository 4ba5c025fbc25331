/*
 * Fills the addable view holder's title edit text and divider from the inflated row by resource id
 * when constructed, failing if either view is missing, and clears both references on unbind. A
 * second unbind throws because the target is already null.
 */
package com.dralania.dralania.ui.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class SettingsAddableDelegate$SettingsAddableViewHolder_ViewBinding implements Unbinder {
    private SettingsAddableDelegate.SettingsAddableViewHolder target;

    @UiThread
    public SettingsAddableDelegate$SettingsAddableViewHolder_ViewBinding(
            SettingsAddableDelegate.SettingsAddableViewHolder target, View source) {
        this.target = target;

        // The required lookup throws if the id is absent or the view is not an EditText.
        target.title = Utils.findRequiredViewAsType(source, R.id.settings_addable_edit_text, "field 'title'",
                EditText.class);
        target.divider = Utils.findRequiredView(source, R.id.dividerView, "field 'divider'");
    }

    @Override
    public void unbind() {
        SettingsAddableDelegate.SettingsAddableViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the target first makes any later unbind hit the exception above.
        this.target = null;
        target.title = null;
        target.divider = null;
    }
}
