/*
 * Binds a settings button row: finds its button, badge, title, progress bar and divider under the
 * root view, and routes button clicks to the holder's onClickSettingsButton. The binding keeps its
 * own reference to the clicked view, so unbind can still detach the listener after the holder's
 * button field is cleared. Construction must happen on the UI thread, and unbind may be called
 * once.
 */
package com.dralania.dralania.ui.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class SettingsButtonAdapterDelegate$SettingsButtonViewHolder_ViewBinding implements Unbinder {
  private SettingsButtonAdapterDelegate.SettingsButtonViewHolder target;

  /**
   * Same view as target.button. It is held separately because unbind nulls target.button before
   * removing the listener.
   */
  private View settingsButtonView;

  @UiThread
  public SettingsButtonAdapterDelegate$SettingsButtonViewHolder_ViewBinding(final SettingsButtonAdapterDelegate.SettingsButtonViewHolder target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first so the same view can both be cast to Button and receive the
    // listener; the message covers both uses.
    view = Utils.findRequiredView(source, R.id.settingsButton, "field 'button' and method 'onClickSettingsButton'");
    target.button = Utils.castView(view, R.id.settingsButton, "field 'button'", Button.class);
    settingsButtonView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // released, so a fast double tap normally calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettingsButton();
      }
    });
    target.badgeTextView = Utils.findRequiredViewAsType(source, R.id.badgeTextView, "field 'badgeTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.divider = Utils.findRequiredView(source, R.id.dividerView, "field 'divider'");
  }

  @Override
  public void unbind() {
    SettingsButtonAdapterDelegate.SettingsButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.badgeTextView = null;
    target.titleTextView = null;
    target.progressBar = null;
    target.divider = null;

    // Detaching the listener drops the anonymous listener's reference to the holder, which would
    // otherwise stay reachable from the view.
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
  }
}
