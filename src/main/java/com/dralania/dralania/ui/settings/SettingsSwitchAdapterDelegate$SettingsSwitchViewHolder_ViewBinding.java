/*
 * Wires the switch row's holder to its title, switch and divider views and releases them on
 * unbind. Each view is looked up by id in the row and stored directly in the holder's fields;
 * unbind clears the target first, so a second call throws.
 */
package com.dralania.dralania.ui.settings;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class SettingsSwitchAdapterDelegate$SettingsSwitchViewHolder_ViewBinding implements Unbinder {
	private SettingsSwitchAdapterDelegate.SettingsSwitchViewHolder target;

	@UiThread
	public SettingsSwitchAdapterDelegate$SettingsSwitchViewHolder_ViewBinding(SettingsSwitchAdapterDelegate.SettingsSwitchViewHolder target, View view) {
		this.target = target;
        target.title = Utils.findRequiredViewAsType(view, R.id.settings_switch_title, "field 'title'", TextView.class);
        target.switchBtn = Utils.findRequiredViewAsType(view, R.id.settings_switch_button, "field 'switchBtn'", SwitchCompat.class);
        // The divider is looked up untyped, since the holder keeps it as a plain View.
        target.divider = Utils.findRequiredView(view, R.id.dividerView, "field 'divider'");
    }

	@Override
	public void unbind() {
        SettingsSwitchAdapterDelegate.SettingsSwitchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

        target.title = null;
        target.switchBtn = null;
        target.divider = null;
	}
}
