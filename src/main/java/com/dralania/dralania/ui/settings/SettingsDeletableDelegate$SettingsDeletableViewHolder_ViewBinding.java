/*
 * Butterknife binder for the deletable settings row holder. The constructor finds the title text
 * view, the delete image and the divider in the item view and stores them on the holder, and
 * unbind clears all three. Each lookup is required, so a layout without one of these ids fails
 * when the holder is bound.
 */
package com.dralania.dralania.ui.settings;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.TextView;

import com.dralania.dralania.R;

public final class SettingsDeletableDelegate$SettingsDeletableViewHolder_ViewBinding implements Unbinder {
    private SettingsDeletableDelegate.SettingsDeletableViewHolder target;

    @UiThread
    public SettingsDeletableDelegate$SettingsDeletableViewHolder_ViewBinding(SettingsDeletableDelegate.SettingsDeletableViewHolder target,
            View view) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(view, R.id.settings_deletable_title, "field 'title'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(view, R.id.settings_deletable_image, "field 'delete'", ImageView.class);
        target.divider = Utils.findRequiredView(view, R.id.dividerView, "field 'divider'");
    }

    @Override
    public void unbind() {
        SettingsDeletableDelegate.SettingsDeletableViewHolder target = this.target;
        // A second unbind call throws, because the first one cleared the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.title = null;
        target.delete = null;
        target.divider = null;
    }
}
