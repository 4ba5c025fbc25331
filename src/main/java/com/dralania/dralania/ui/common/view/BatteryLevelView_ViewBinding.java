/*
 * Finds the battery view's value text, fill view and stroke image by id, stores them in its
 * fields, and nulls them on unbind. The one-argument constructor searches the view itself, so all
 * three ids must be in that view's own hierarchy.
 */
package com.dralania.dralania.ui.common.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class BatteryLevelView_ViewBinding implements Unbinder {
  private BatteryLevelView target;

  @UiThread
  public BatteryLevelView_ViewBinding(BatteryLevelView target) {
    this(target, target);
  }

  @UiThread
  public BatteryLevelView_ViewBinding(BatteryLevelView target, View source) {
    this.target = target;

    target.batteryStatusValueTextView = Utils.findRequiredViewAsType(source, R.id.batteryStatusValueTextView, "field 'batteryStatusValueTextView'", TextView.class);
    // The fill view is bound as a plain View, with no type check.
    target.batteryStatusFillView = Utils.findRequiredView(source, R.id.batteryStatusFillView, "field 'batteryStatusFillView'");
    target.batteryStatusStrokeImageView = Utils.findRequiredViewAsType(source, R.id.batteryStatusStrokeImageView, "field 'batteryStatusStrokeImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BatteryLevelView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batteryStatusValueTextView = null;
    target.batteryStatusFillView = null;
    target.batteryStatusStrokeImageView = null;
  }
}
