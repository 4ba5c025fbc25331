/*
 * Looks up the four views of a message row by id and assigns them to the holder's title, subtitle,
 * state and date fields, then nulls those fields again on unbind, so the holder stops referencing
 * the row views.
 */
package com.dralania.dralania.ui.messages;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class MessagesAdapter$MessagesViewHolder_ViewBinding implements Unbinder {
    private MessagesAdapter.MessagesViewHolder target;

    @UiThread
    public MessagesAdapter$MessagesViewHolder_ViewBinding(MessagesAdapter.MessagesViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the named
        // class, so a row layout without these ids fails when the holder is created.
        target.title = Utils.findRequiredViewAsType(source, R.id.row_message_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.message_details_subtitle, "field 'subtitle'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.row_message_state, "field 'state'", ImageView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.message_details_date, "field 'date'", TextView.class);
    }

    @Override
    public void unbind() {
        MessagesAdapter.MessagesViewHolder target = this.target;
        // Because target is cleared below, a second unbind call throws here rather than running
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.title = null;
        target.subtitle = null;
        target.state = null;
        target.date = null;
    }
}
