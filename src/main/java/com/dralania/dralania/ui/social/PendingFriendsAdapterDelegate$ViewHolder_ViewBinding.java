/*
 * Binds the single pending-friends RecyclerView of its row onto the holder and clears it on
 * unbind. The binding holds nothing else, so unbind only resets the holder's field and its own
 * target.
 */
package com.dralania.dralania.ui.social;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class PendingFriendsAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    private PendingFriendsAdapterDelegate.ViewHolder target;

    @UiThread
    public PendingFriendsAdapterDelegate$ViewHolder_ViewBinding(PendingFriendsAdapterDelegate.ViewHolder target, View source) {
        this.target = target;

        // Fails with an exception naming pendingFriendsRecyclerView if the id is absent or the
        // view is not a RecyclerView.
        target.pendingFriendsRecyclerView = Utils.findRequiredViewAsType(source, R.id.pendingFriendsRecyclerView, "field 'pendingFriendsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PendingFriendsAdapterDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pendingFriendsRecyclerView = null;
    }
}
