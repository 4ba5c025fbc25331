/*
 * Binds four views of a MessagesFragment into its fields: the messages RecyclerView, the
 * swipe-refresh layout, and the two TextViews for the no-internet and empty states. unbind nulls
 * them again. Only the two-argument constructor exists, so the caller must pass the fragment's
 * inflated root view.
 */
package com.dralania.dralania.ui.messages;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  @UiThread
  public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under source or the view has another type, so the
    // layout must contain all four.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.messages_recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.internetNeededTextView = Utils.findRequiredViewAsType(source, R.id.internetNeededTextView, "field 'internetNeededTextView'", TextView.class);
    target.emptyLabel = Utils.findRequiredViewAsType(source, R.id.emptyLabel, "field 'emptyLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.internetNeededTextView = null;
    target.emptyLabel = null;
  }
}
