package com.dralania.dralania.ui.history.details;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.dralania.dralania.R;

/**
 * Binds mapView from the row layout. findRequiredViewAsType throws if the view is missing or of
 * the wrong type.
 */
public final class RunRouteAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private RunRouteAdapterDelegate.ViewHolder target;

  @UiThread
  public RunRouteAdapterDelegate$ViewHolder_ViewBinding(RunRouteAdapterDelegate.ViewHolder target, View view) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(view, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    RunRouteAdapterDelegate.ViewHolder target = this.target;
    // A second unbind throws. Clearing target drops the reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
