/*
 * Connects the views of an achievement row to the fields of
 * AchievementsAdapterDelegate.ViewHolder. ButterKnife.bind in the holder's init creates this
 * object, and its constructor looks up each view by id inside the inflated row. A later unbind
 * clears those fields.
 */
package com.dralania.dralania.ui.achievements;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;
import com.dralania.dralania.ui.common.view.AchievementIconView;

public final class AchievementsAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private AchievementsAdapterDelegate.ViewHolder target;

  @UiThread
  public AchievementsAdapterDelegate$ViewHolder_ViewBinding(AchievementsAdapterDelegate.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout, and
    // the typed lookups also check the view's class.
    target.achievementTitleTextView = Utils.findRequiredViewAsType(source, R.id.achievementTitleTextView, "field 'achievementTitleTextView'", TextView.class);
    target.achievementValueTextView = Utils.findRequiredViewAsType(source, R.id.achievementValueTextView, "field 'achievementValueTextView'", TextView.class);
    target.achievementIconView = Utils.findRequiredViewAsType(source, R.id.achievementIconView, "field 'achievementIconView'", AchievementIconView.class);
    target.topDivider = Utils.findRequiredView(source, R.id.topDivider, "field 'topDivider'");
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottomDivider, "field 'bottomDivider'");
    target.leftDivider = Utils.findRequiredView(source, R.id.leftDivider, "field 'leftDivider'");
    target.rightDivider = Utils.findRequiredView(source, R.id.rightDivider, "field 'rightDivider'");
  }

  @Override
  public void unbind() {
    AchievementsAdapterDelegate.ViewHolder target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing the target and every view reference lets the holder and its views be released.
    this.target = null;
    target.achievementTitleTextView = null;
    target.achievementValueTextView = null;
    target.achievementIconView = null;
    target.topDivider = null;
    target.bottomDivider = null;
    target.leftDivider = null;
    target.rightDivider = null;
  }
}
