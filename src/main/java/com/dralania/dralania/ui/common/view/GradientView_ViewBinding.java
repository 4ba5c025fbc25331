/*
 * Binds nine child views of a GradientView to its fields by resource id using ButterKnife's Utils
 * helpers, and clears them again on unbind. The constructor looks up every view under a source
 * view; the one-argument form searches inside the GradientView itself. unbind may run only once,
 * because a second call finds target null and throws.
 */
package com.dralania.dralania.ui.common.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class GradientView_ViewBinding implements Unbinder {
  private GradientView target;

  @UiThread
  public GradientView_ViewBinding(GradientView target) {
    // The target also serves as the root view under which the ids are searched.
    this(target, target);
  }

  @UiThread
  public GradientView_ViewBinding(GradientView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // string names the field in that error.
    target.lowerBoundTextView = Utils.findRequiredViewAsType(source, R.id.lowerBoundTextView, "field 'lowerBoundTextView'", TextView.class);
    target.upperBoundTextView = Utils.findRequiredViewAsType(source, R.id.upperBoundTextView, "field 'upperBoundTextView'", TextView.class);
    // Plain View fields need no cast, so findRequiredView is used for them.
    target.gradientFillView = Utils.findRequiredView(source, R.id.gradientFillView, "field 'gradientFillView'");
    target.lowerBoundDividerView = Utils.findRequiredView(source, R.id.lowerBoundDividerView, "field 'lowerBoundDividerView'");
    target.upperBoundDividerView = Utils.findRequiredView(source, R.id.upperBoundDividerView, "field 'upperBoundDividerView'");
    target.oneThirdLabel = Utils.findRequiredViewAsType(source, R.id.oneThirdLabel, "field 'oneThirdLabel'", TextView.class);
    target.twoThirdLabel = Utils.findRequiredViewAsType(source, R.id.twoThirdLabel, "field 'twoThirdLabel'", TextView.class);
    target.threeThirdLabel = Utils.findRequiredViewAsType(source, R.id.threeThirdLabel, "field 'threeThirdLabel'", TextView.class);
    target.gradientBackgroundView = Utils.findRequiredView(source, R.id.gradientBackgroundView, "field 'gradientBackgroundView'");
  }

  @Override
  public void unbind() {
    GradientView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at once instead of nulling the fields
    // again.
    this.target = null;

    target.lowerBoundTextView = null;
    target.upperBoundTextView = null;
    target.gradientFillView = null;
    target.lowerBoundDividerView = null;
    target.upperBoundDividerView = null;
    target.oneThirdLabel = null;
    target.twoThirdLabel = null;
    target.threeThirdLabel = null;
    target.gradientBackgroundView = null;
  }
}
