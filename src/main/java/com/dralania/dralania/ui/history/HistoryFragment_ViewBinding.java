/*
 * Binds a HistoryFragment's swipe-refresh layout, history recycler view and empty label from a
 * given root view. unbind clears all three fields and the link to the fragment, and it throws if
 * called a second time.
 */
package com.dralania.dralania.ui.history;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * Only a constructor that takes a source view exists, so the caller must pass the fragment's
   * inflated root, and that root must contain all three views.
   */
  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    // The empty label is bound together with the list, so the fragment can switch between them.
    // Like the others, this lookup throws if the label is missing or is not a TextView.
    target.emptyLabel = Utils.findRequiredViewAsType(source, R.id.emptyLabel, "field 'emptyLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // This check stops a second unbind from passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.historyRecyclerView = null;
    target.emptyLabel = null;
  }
}
