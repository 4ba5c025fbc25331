/*
 * Finds the achievements fragment's recycler view and internet-needed text view by id under a
 * given root view and stores them in its fields, then nulls both fields on unbind. unbind may
 * succeed only once per binding.
 */
package com.dralania.dralania.ui.achievements;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class AchievementsFragment_ViewBinding implements Unbinder {
  private AchievementsFragment target;

  @UiThread
  public AchievementsFragment_ViewBinding(AchievementsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root view or the view has the
    // wrong type, so a layout change fails here rather than later.
    target.achievementsRecyclerView = Utils.findRequiredViewAsType(source, R.id.achievementsRecyclerView, "field 'achievementsRecyclerView'", RecyclerView.class);
    target.internetNeededTextView = Utils.findRequiredViewAsType(source, R.id.internetNeededTextView, "field 'internetNeededTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementsFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achievementsRecyclerView = null;
    target.internetNeededTextView = null;
  }
}
