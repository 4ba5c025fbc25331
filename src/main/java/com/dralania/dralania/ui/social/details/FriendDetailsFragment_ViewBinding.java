/*
 * Binds the friend details screen onto the fragment: name and profile image, the run count and
 * total distance, the rewards list and the outer container. The run count and total distance are
 * each split into a value view and a unit view. All eight lookups are required, and unbind nulls
 * the same eight fields, so both lists must change together when a view is added or removed.
 */
package com.dralania.dralania.ui.social.details;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class FriendDetailsFragment_ViewBinding implements Unbinder {
  private FriendDetailsFragment target;

  @UiThread
  public FriendDetailsFragment_ViewBinding(FriendDetailsFragment target, View source) {
    this.target = target;

    target.profileNameTextView = Utils.findRequiredViewAsType(source, R.id.profileNameTextView, "field 'profileNameTextView'", TextView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'profileImageView'", ImageView.class);
    // Value and unit are separate views, so the number and its unit are set independently.
    target.numberOfRunsValueTextView = Utils.findRequiredViewAsType(source, R.id.numberOfRunsValueTextView, "field 'numberOfRunsValueTextView'", TextView.class);
    target.numberOfRunsUnitTextView = Utils.findRequiredViewAsType(source, R.id.numberOfRunsUnitTextView, "field 'numberOfRunsUnitTextView'", TextView.class);
    target.totalDistanceValueTextView = Utils.findRequiredViewAsType(source, R.id.totalDistanceValueTextView, "field 'totalDistanceValueTextView'", TextView.class);
    target.totalDistanceUnitTextView = Utils.findRequiredViewAsType(source, R.id.totalDistanceUnitTextView, "field 'totalDistanceUnitTextView'", TextView.class);
    target.rewardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rewardsRecyclerView, "field 'rewardsRecyclerView'", RecyclerView.class);
    // Bound as a plain View, so the container may be any layout type.
    target.friendDetailsContainer = Utils.findRequiredView(source, R.id.friendDetailsContainer, "field 'friendDetailsContainer'");
  }

  @Override
  public void unbind() {
    FriendDetailsFragment target = this.target;
    // target becomes null after the first unbind, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileNameTextView = null;
    target.profileImageView = null;
    target.numberOfRunsValueTextView = null;
    target.numberOfRunsUnitTextView = null;
    target.totalDistanceValueTextView = null;
    target.totalDistanceUnitTextView = null;
    target.rewardsRecyclerView = null;
    target.friendDetailsContainer = null;
  }
}
