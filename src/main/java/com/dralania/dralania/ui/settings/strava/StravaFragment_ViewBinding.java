/*
 * Binds a StravaFragment's status texts, logo and connect button from its layout through
 * ButterKnife, and sends button clicks to onViewClicked. The constructor must run on the UI thread
 * and fills the fragment fields. unbind clears those fields and the listener, and may be called
 * only once.
 */
package com.dralania.dralania.ui.settings.strava;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class StravaFragment_ViewBinding implements Unbinder {
  private StravaFragment target;

  private View connectButtonView;

  @UiThread
  public StravaFragment_ViewBinding(final StravaFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and names the
    // fragment field in the message.
    target.statusInfo = Utils.findRequiredViewAsType(source, R.id.strava_status_info, "field 'statusInfo'", TextView.class);
    target.connectedInfo = Utils.findRequiredViewAsType(source, R.id.strava_status_connected, "field 'connectedInfo'", TextView.class);
    target.dralaniaLogo = Utils.findRequiredViewAsType(source, R.id.settings_strava_dralania_logo, "field 'dralaniaLogo'", ImageView.class);
    // The connect button is looked up once and used both as the connectButton field and as the
    // view that carries the debounced click listener, which is kept in connectButtonView.
    view = Utils.findRequiredView(source, R.id.settings_strava_connect_button, "field 'connectButton' and method 'onViewClicked'");
    target.connectButton = Utils.castView(view, R.id.settings_strava_connect_button, "field 'connectButton'", Button.class);
    connectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StravaFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusInfo = null;
    target.connectedInfo = null;
    target.dralaniaLogo = null;
    target.connectButton = null;

    connectButtonView.setOnClickListener(null);
    connectButtonView = null;
  }
}
