/*
 * Connects the image and name views of a pending friend request row to its view holder, and clears
 * them later. The constructor assigns each view found by id in the source view. A second call to
 * unbind throws, because the first call has already nulled the target.
 */
package com.dralania.dralania.ui.social;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class PendingFriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PendingFriendsAdapter.ViewHolder target;

    @UiThread
    public PendingFriendsAdapter$ViewHolder_ViewBinding(PendingFriendsAdapter.ViewHolder target, View source) {
        this.target = target;

        // This fails immediately if the inflated layout lacks either id or holds a view of another
        // class.
        target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'profileImageView'", ImageView.class);
        target.profileNameTextView = Utils.findRequiredViewAsType(source, R.id.profileNameTextView, "field 'profileNameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        PendingFriendsAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.profileImageView = null;
        target.profileNameTextView = null;
    }
}
