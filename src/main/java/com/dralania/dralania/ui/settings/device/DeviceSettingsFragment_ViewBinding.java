/*
 * Connects the device-settings screen's widgets to DeviceSettingsFragment fields and routes clicks
 * on four buttons to the fragment's handlers. The constructor looks up each view in the given root
 * and assigns it to a field. For the register, update, delete-ECG-files and connect buttons, it
 * also keeps the raw view and installs a debouncing click listener. unbind reverses this by
 * nulling the fragment fields, removing the four listeners and dropping the kept views. It may run
 * only once per binding.
 */
package com.dralania.dralania.ui.settings.device;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brkckr.circularprogressbar.CircularProgressBar;
import com.dralania.dralania.R;

public final class DeviceSettingsFragment_ViewBinding implements Unbinder {
  private DeviceSettingsFragment target;

  /**
   * These four raw view references are kept apart from the fragment's typed fields, so unbind can
   * still reach the views to detach their listeners after the fragment fields are nulled.
   */
  private View registerDeviceButtonView;

  private View updateDeviceButtonView;

  private View deleteEcgFilesButtonView;

  private View connectButtonView;

  /**
   * target is final because the anonymous listeners below capture it. Clicks call into this
   * fragment directly rather than through the binding's field, so they keep reaching it until
   * unbind removes the listeners.
   */
  @UiThread
  public DeviceSettingsFragment_ViewBinding(final DeviceSettingsFragment target, View source) {
    this.target = target;

    // A reused holder for each clickable view. The view is fetched untyped first, so the same
    // object can both be cast into the fragment field and receive the listener.
    View view;
    // Every lookup is required. A missing id or a view of the wrong type throws, so the layout
    // must provide all of these widgets.
    target.serialNumberContainer = Utils.findRequiredViewAsType(source, R.id.serialNumberContainer, "field 'serialNumberContainer'", ConstraintLayout.class);
    target.serialNumberValueTextView = Utils.findRequiredViewAsType(source, R.id.serialNumberValueTextView, "field 'serialNumberValueTextView'", TextView.class);
    target.batteryStatusContainer = Utils.findRequiredViewAsType(source, R.id.batteryStatusContainer, "field 'batteryStatusContainer'", ConstraintLayout.class);
    target.batteryStatusValueTextView = Utils.findRequiredViewAsType(source, R.id.batteryStatusValueTextView, "field 'batteryStatusValueTextView'", TextView.class);
    target.remainingTimeContainer = Utils.findRequiredViewAsType(source, R.id.remainingTimeContainer, "field 'remainingTimeContainer'", ConstraintLayout.class);
    target.remainingTimeValueTextView = Utils.findRequiredViewAsType(source, R.id.remainingTimeValueTextView, "field 'remainingTimeValueTextView'", TextView.class);
    target.firmwareVersionContainer = Utils.findRequiredViewAsType(source, R.id.firmwareVersionContainer, "field 'firmwareVersionContainer'", ConstraintLayout.class);
    target.firmwareVersionValueTextView = Utils.findRequiredViewAsType(source, R.id.firmwareVersionValueTextView, "field 'firmwareVersionValueTextView'", TextView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
    // The description names both the field and the click method, so a failed lookup reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.registerDeviceButton, "field 'registerDeviceButton' and method 'onClickRegisterDeviceButton'");
    target.registerDeviceButton = Utils.castView(view, R.id.registerDeviceButton, "field 'registerDeviceButton'", Button.class);
    registerDeviceButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable posted to
    // the main thread runs. That flag is shared by all such listeners, so rapid or simultaneous
    // taps on these buttons fire only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view argument is not used, because the fragment's handler takes no
        // parameters.
        target.onClickRegisterDeviceButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateDeviceButton, "field 'updateDeviceButton' and method 'onClickUpdateDeviceButton'");
    target.updateDeviceButton = Utils.castView(view, R.id.updateDeviceButton, "field 'updateDeviceButton'", Button.class);
    updateDeviceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateDeviceButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteEcgFilesButton, "field 'deleteEcgFilesButton' and method 'onClickDeleteEcgFilesButton'");
    target.deleteEcgFilesButton = Utils.castView(view, R.id.deleteEcgFilesButton, "field 'deleteEcgFilesButton'", Button.class);
    deleteEcgFilesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteEcgFilesButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.connectButton, "field 'connectButton' and method 'onClickConnectButton'");
    target.connectButton = Utils.castView(view, R.id.connectButton, "field 'connectButton'", Button.class);
    connectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConnectButton();
      }
    });
    // If any earlier lookup throws, these progress fields are never set, and the fragment is left
    // only partly bound.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ConstraintLayout.class);
    target.firmwareUpgradeProgressBar = Utils.findRequiredViewAsType(source, R.id.firmwareUpgradeProgressBar, "field 'firmwareUpgradeProgressBar'", CircularProgressBar.class);
    target.firmwareUpgradeProgressMessageTextView = Utils.findRequiredViewAsType(source, R.id.firmwareUpgradeProgressMessageTextView, "field 'firmwareUpgradeProgressMessageTextView'", TextView.class);
    target.firmwareUpgradeProgressPercentageTextView = Utils.findRequiredViewAsType(source, R.id.firmwareUpgradeProgressPercentageTextView, "field 'firmwareUpgradeProgressPercentageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceSettingsFragment target = this.target;
    // The first call sets this.target to null, so any later call lands on this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen view fields are cleared so the fragment holds no references to views after
    // unbind.
    target.serialNumberContainer = null;
    target.serialNumberValueTextView = null;
    target.batteryStatusContainer = null;
    target.batteryStatusValueTextView = null;
    target.remainingTimeContainer = null;
    target.remainingTimeValueTextView = null;
    target.firmwareVersionContainer = null;
    target.firmwareVersionValueTextView = null;
    target.errorTextView = null;
    target.registerDeviceButton = null;
    target.updateDeviceButton = null;
    target.deleteEcgFilesButton = null;
    target.connectButton = null;
    target.progressLayout = null;
    target.firmwareUpgradeProgressBar = null;
    target.firmwareUpgradeProgressMessageTextView = null;
    target.firmwareUpgradeProgressPercentageTextView = null;

    // The listeners are removed through the kept views because the fragment fields were just
    // nulled. Without this step, each button would keep a listener that holds the fragment and
    // could still call its handlers after unbind.
    registerDeviceButtonView.setOnClickListener(null);
    registerDeviceButtonView = null;
    updateDeviceButtonView.setOnClickListener(null);
    updateDeviceButtonView = null;
    deleteEcgFilesButtonView.setOnClickListener(null);
    deleteEcgFilesButtonView = null;
    connectButtonView.setOnClickListener(null);
    connectButtonView = null;
  }
}
