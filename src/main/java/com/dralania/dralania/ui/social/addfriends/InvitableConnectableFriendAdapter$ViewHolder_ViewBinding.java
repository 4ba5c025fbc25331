/*
 * Attaches the three child views of a friend row to a ViewHolder's fields, and detaches them again
 * on unbind.
 */
package com.dralania.dralania.ui.social.addfriends;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class InvitableConnectableFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InvitableConnectableFriendAdapter.ViewHolder target;

    @UiThread
    public InvitableConnectableFriendAdapter$ViewHolder_ViewBinding(InvitableConnectableFriendAdapter.ViewHolder target,
            View view) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has the wrong type; the quoted text
        // names the field in that error.
        target.nameTextView = Utils.findRequiredViewAsType(view, R.id.nameTextView, "field 'nameTextView'",
                TextView.class);
        target.actionTextView = Utils.findRequiredViewAsType(view, R.id.actionTextView, "field 'actionTextView'",
                TextView.class);
        target.radioButton = Utils.findRequiredViewAsType(view, R.id.login_accept_terms_radio, "field 'radioButton'",
                RadioButton.class);
    }

    @Override
    public void unbind() {
        InvitableConnectableFriendAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder reference is dropped first, so a repeated call is caught by the check above.
        this.target = null;
        target.nameTextView = null;
        target.actionTextView = null;
        target.radioButton = null;
    }
}
