/*
 * Looks up a SocialFragment's recycler view and two labels in its layout and stores them on the
 * fragment, with no click handlers. unbind clears the three fields once and throws on a second
 * call.
 */
package com.dralania.dralania.ui.social;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class SocialFragment_ViewBinding implements Unbinder {
  private SocialFragment target;

  @UiThread
  public SocialFragment_ViewBinding(SocialFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // lacking any of the three views fails at bind time rather than at first use.
    target.socialRecyclerView = Utils.findRequiredViewAsType(source, R.id.socialRecyclerView, "field 'socialRecyclerView'", RecyclerView.class);
    target.internetNeededTextView = Utils.findRequiredViewAsType(source, R.id.internetNeededTextView, "field 'internetNeededTextView'", TextView.class);
    target.noFriendsLabel = Utils.findRequiredViewAsType(source, R.id.noFriendsLabel, "field 'noFriendsLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialRecyclerView = null;
    target.internetNeededTextView = null;
    target.noFriendsLabel = null;
  }
}
