/*
 * Binds a HomeFragment to its layout and routes taps on its controls to the fragment's handlers.
 * The constructor stores the map view and training plan group in fields, binds four views both as
 * fields and as click targets, and attaches listeners to two more views used only for clicks. Each
 * clicked view is also kept in a field of this binder so unbind can detach it. unbind is valid
 * once: it nulls the six fragment fields and the six listeners, and throws IllegalStateException
 * if called again.
 */
package com.dralania.dralania.ui.home;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.dralania.dralania.R;
import com.dralania.dralania.ui.common.view.DralaniaButton;

public final class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view2131362232;

  private View view2131362305;

  private View view2131362517;

  private View view2131362543;

  private View view2131362223;

  private View view2131362542;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if mapView is missing or is not a MapView; the binder only stores it and makes no
    // lifecycle calls on it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // One lookup serves both the field and the click handler. castView throws if the view is not a
    // DralaniaButton.
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onClickNextButton'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", DralaniaButton.class);
    // Kept so unbind can clear the listener; the fragment's nextButton field is nulled separately.
    view2131362232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.quickRunButton, "field 'quickRunButton' and method 'onClickQuickRunButton'");
    target.quickRunButton = Utils.castView(view, R.id.quickRunButton, "field 'quickRunButton'", Button.class);
    view2131362305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuickRunButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.trainingPlanButton, "field 'trainingPlanButton' and method 'onClickTrainingPlan'");
    target.trainingPlanButton = Utils.castView(view, R.id.trainingPlanButton, "field 'trainingPlanButton'", Button.class);
    view2131362517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrainingPlan();
      }
    });
    // The group is stored as a field only; no click handler is attached to it.
    target.trainingPlanGroup = Utils.findRequiredViewAsType(source, R.id.trainingPlanGroup, "field 'trainingPlanGroup'", Group.class);
    // The container and the close view further down each get their own listener, so syncing and
    // closing the notification go to different handlers.
    view = Utils.findRequiredView(source, R.id.unsyncedDataNotificationContainer, "field 'unsyncedDataNotificationContainer' and method 'onClickSyncNotification'");
    target.unsyncedDataNotificationContainer = Utils.castView(view, R.id.unsyncedDataNotificationContainer, "field 'unsyncedDataNotificationContainer'", ConstraintLayout.class);
    view2131362543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSyncNotification();
      }
    });
    // Bound only for its click; the fragment keeps no field for musicButton.
    view = Utils.findRequiredView(source, R.id.musicButton, "method 'onClickMusicButton'");
    view2131362223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMusicButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.unsyncedDataNotificationCloseView, "method 'onClickCloseNotification'");
    view2131362542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseNotification();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view that received a listener in the constructor must also appear in the listener
    // block below, or its listener would keep the fragment reachable.
    target.mapView = null;
    target.nextButton = null;
    target.quickRunButton = null;
    target.trainingPlanButton = null;
    target.trainingPlanGroup = null;
    target.unsyncedDataNotificationContainer = null;

    // Listener removed before the reference is dropped, so the view no longer holds the fragment
    // through the anonymous listener.
    view2131362232.setOnClickListener(null);
    view2131362232 = null;
    view2131362305.setOnClickListener(null);
    view2131362305 = null;
    view2131362517.setOnClickListener(null);
    view2131362517 = null;
    view2131362543.setOnClickListener(null);
    view2131362543 = null;
    view2131362223.setOnClickListener(null);
    view2131362223 = null;
    view2131362542.setOnClickListener(null);
    view2131362542 = null;
  }
}
