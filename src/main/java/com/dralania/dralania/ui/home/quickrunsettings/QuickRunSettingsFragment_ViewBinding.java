/*
 * Connects a QuickRunSettingsFragment to its layout: it stores the settings RecyclerView in the
 * fragment and routes clicks on the next and music buttons to onClickNext and onClickMusicButton.
 * The two button views are held here only so unbind can remove their listeners; unbind then nulls
 * everything and refuses a second call with IllegalStateException.
 */
package com.dralania.dralania.ui.home.quickrunsettings;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class QuickRunSettingsFragment_ViewBinding implements Unbinder {
  private QuickRunSettingsFragment target;

  private View view2131362232;

  private View view2131362223;

  @UiThread
  public QuickRunSettingsFragment_ViewBinding(final QuickRunSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks quickRunSettingsRecyclerView or it is not a
    // RecyclerView; the binder sets no adapter or layout manager on it.
    target.quickRunSettingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.quickRunSettingsRecyclerView, "field 'quickRunSettingsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClickNext'");
    view2131362232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.musicButton, "method 'onClickMusicButton'");
    view2131362223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMusicButton();
      }
    });
  }

  @Override
  public void unbind() {
    QuickRunSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickRunSettingsRecyclerView = null;

    view2131362232.setOnClickListener(null);
    view2131362232 = null;
    view2131362223.setOnClickListener(null);
    view2131362223 = null;
  }
}
