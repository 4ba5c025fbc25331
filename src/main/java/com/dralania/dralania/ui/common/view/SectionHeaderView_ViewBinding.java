/*
 * Looks up the title, date and subtitle TextViews of a SectionHeaderView by id and assigns them to
 * its fields; unbind clears the three fields and may run only once.
 */
package com.dralania.dralania.ui.common.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class SectionHeaderView_ViewBinding implements Unbinder {
  private SectionHeaderView target;

  @UiThread
  public SectionHeaderView_ViewBinding(SectionHeaderView target) {
    this(target, target);
  }

  @UiThread
  public SectionHeaderView_ViewBinding(SectionHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the layout must
    // contain all three.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionHeaderView target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.dateTextView = null;
    target.subtitleTextView = null;
  }
}
