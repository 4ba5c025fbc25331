/*
 * Binds the four views of a settings action row onto the holder's fields, looking each one up by
 * resource id under the given root view, and clears them again on unbind. The constructor must run
 * on the UI thread, and unbind may run only once per binding.
 */
package com.dralania.dralania.ui.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class SettingsActionAdapterDelegate$SettingsActionViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private SettingsActionAdapterDelegate.SettingsActionViewHolder target;

  @UiThread
  public SettingsActionAdapterDelegate$SettingsActionViewHolder_ViewBinding(SettingsActionAdapterDelegate.SettingsActionViewHolder target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source, or if it is not a TextView; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.settings_action_title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.settings_action_value, "field 'value'", TextView.class);
    target.chevron = Utils.findRequiredViewAsType(source, R.id.settings_action_chevron, "field 'chevron'", ImageView.class);
    // Kept as a plain View, so any view type with this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.dividerView, "field 'divider'");
  }

  @Override
  public void unbind() {
    SettingsActionAdapterDelegate.SettingsActionViewHolder target = this.target;
    // A repeated unbind fails here instead of clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.value = null;
    target.chevron = null;
    target.divider = null;
  }
}
