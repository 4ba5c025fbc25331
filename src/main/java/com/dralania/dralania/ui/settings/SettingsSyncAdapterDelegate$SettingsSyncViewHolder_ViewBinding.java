/*
 * Connects a sync settings view holder to its inflated row. The constructor finds the three radio
 * buttons and the divider in source and stores them in the holder's fields. It then finds three
 * container views and gives each a debouncing click listener that calls the holder's matching
 * click method. The target and the three containers are kept so that unbind can null the holder's
 * fields and remove each listener. unbind works only once, and a second call throws because target
 * is already null.
 */
package com.dralania.dralania.ui.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class SettingsSyncAdapterDelegate$SettingsSyncViewHolder_ViewBinding implements Unbinder {
    /**
     * This is set only until unbind, and null afterwards means the bindings have been cleared.
     */
    private SettingsSyncAdapterDelegate.SettingsSyncViewHolder target;

    /**
     * The clicked containers are kept so that unbind can detach their listeners.
     */
    private View view2131361867;
    private View view2131362252;
    private View view2131362182;

    @UiThread
    public SettingsSyncAdapterDelegate$SettingsSyncViewHolder_ViewBinding(
            final SettingsSyncAdapterDelegate.SettingsSyncViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing from source or is not a
        // RadioButton, and the quoted text names the field in that error.
        target.radioButtonAlways = Utils.findRequiredViewAsType(source, R.id.settings_radio_button_always, "field 'radioButtonAlways'", RadioButton.class);
        target.radioButtonWiFiOnly = Utils.findRequiredViewAsType(source, R.id.settings_radio_button_wifi_only, "field 'radioButtonWiFiOnly'", RadioButton.class);
        target.radioButtonManually = Utils.findRequiredViewAsType(source, R.id.settings_radio_button_manually, "field 'radioButtonManually'", RadioButton.class);
        target.divider = Utils.findRequiredView(source, R.id.dividerView_3, "field 'divider'");
        view = Utils.findRequiredView(source, R.id.alwaysContainer, "method 'onClickAlways'");
        view2131361867 = view;
        // A DebouncingOnClickListener ignores a repeated click that arrives before the previous
        // one has been handled, so a fast double tap on a container calls the holder once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAlways();
            }
        });
        view = Utils.findRequiredView(source, R.id.onlyWifiContainer, "method 'onClickOnlyWifi'");
        view2131362252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickOnlyWifi();
            }
        });
        view = Utils.findRequiredView(source, R.id.manuallyContainer, "method 'onClickManually'");
        view2131362182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickManually();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsSyncAdapterDelegate.SettingsSyncViewHolder target = this.target;
        // This guard makes a second unbind fail loudly instead of dereferencing the nulled
        // container fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before anything else makes any later unbind hit the guard above.
        this.target = null;

        target.radioButtonAlways = null;
        target.radioButtonWiFiOnly = null;
        target.radioButtonManually = null;
        target.divider = null;

        // Removing the listeners drops the anonymous listeners that capture target, so the
        // containers no longer hold the holder.
        view2131361867.setOnClickListener(null);
        view2131361867 = null;
        view2131362252.setOnClickListener(null);
        view2131362252 = null;
        view2131362182.setOnClickListener(null);
        view2131362182 = null;
    }
}
