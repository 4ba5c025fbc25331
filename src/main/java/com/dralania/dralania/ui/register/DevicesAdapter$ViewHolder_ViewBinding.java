/*
 * Fills a device row's view holder. The constructor finds the device name text and the selection
 * radio button in the row view and stores them on the holder. unbind clears both fields, and a
 * second call throws because target is already null.
 */
package com.dralania.dralania.ui.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class DevicesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DevicesAdapter.ViewHolder target;

    @UiThread
    public DevicesAdapter$ViewHolder_ViewBinding(DevicesAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, makes this throw, and the message names the
        // field.
        target.deviceNameTextView = Utils.findRequiredViewAsType(source, R.id.deviceNameTextView, "field 'deviceNameTextView'", TextView.class);
        target.selectDeviceRadioButton = Utils.findRequiredViewAsType(source, R.id.selectDeviceRadioButton, "field 'selectDeviceRadioButton'", RadioButton.class);
    }

    @Override
    public void unbind() {
        DevicesAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceNameTextView = null;
        target.selectDeviceRadioButton = null;
    }
}
