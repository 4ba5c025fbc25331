/*
 * Binds one training lap row and nulls its views on unbind. The row has two dashed image views,
 * one above and one below, plus text views for the lap name, details, duration and heart-rate
 * interval. The holder fields must stay non-private and assignable, since this class writes them
 * directly.
 */
package com.dralania.dralania.ui.trainingplan.overview;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class TrainingLapAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainingLapAdapter.ViewHolder target;

  @UiThread
  public TrainingLapAdapter$ViewHolder_ViewBinding(TrainingLapAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both dashed images are required, so every row layout used with this holder must contain
    // them.
    target.topDashedImageView = Utils.findRequiredViewAsType(source, R.id.topDashedImageView, "field 'topDashedImageView'", ImageView.class);
    target.bottomDashedImageView = Utils.findRequiredViewAsType(source, R.id.bottomDashedImageView, "field 'bottomDashedImageView'", ImageView.class);
    target.lapNameTextView = Utils.findRequiredViewAsType(source, R.id.lapNameTextView, "field 'lapNameTextView'", TextView.class);
    target.lapDetailsTextView = Utils.findRequiredViewAsType(source, R.id.lapDetailsTextView, "field 'lapDetailsTextView'", TextView.class);
    target.lapDurationTextView = Utils.findRequiredViewAsType(source, R.id.lapDurationTextView, "field 'lapDurationTextView'", TextView.class);
    target.heartRateIntervalTextView = Utils.findRequiredViewAsType(source, R.id.heartRateIntervalTextView, "field 'heartRateIntervalTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainingLapAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topDashedImageView = null;
    target.bottomDashedImageView = null;
    target.lapNameTextView = null;
    target.lapDetailsTextView = null;
    target.lapDurationTextView = null;
    target.heartRateIntervalTextView = null;
  }
}
