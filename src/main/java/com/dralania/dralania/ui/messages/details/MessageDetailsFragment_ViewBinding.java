/*
 * Connects a MessageDetailsFragment to its detail views: three TextViews for title, date and
 * subtitle, plus a WebView for the content. All four are found under the given root view and
 * written into the fragment's fields, and unbind nulls those fields and marks the binding spent.
 */
package com.dralania.dralania.ui.messages.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class MessageDetailsFragment_ViewBinding implements Unbinder {
  private MessageDetailsFragment target;

  @UiThread
  public MessageDetailsFragment_ViewBinding(MessageDetailsFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.message_details_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.message_details_date, "field 'date'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.message_details_subtitle, "field 'subtitle'", TextView.class);
    // The content view is typed as WebView, so the layout entry under that id must be a WebView or
    // the type check throws.
    target.content = Utils.findRequiredViewAsType(source, R.id.message_details_content, "field 'content'", WebView.class);
  }

  @Override
  public void unbind() {
    MessageDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.subtitle = null;
    target.content = null;
  }
}
