/*
 * Binds the friends section holder's horizontal list and its add-friends button. The constructor
 * assigns the list view to the holder. It also attaches a debouncing click listener that forwards
 * button taps to the holder's click method. unbind clears the field, detaches that listener and
 * drops the stored button reference. Like the other bindings, it throws if called twice.
 */
package com.dralania.dralania.ui.social;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class ConnectedFriendsAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    private ConnectedFriendsAdapterDelegate.ViewHolder target;

    /**
     * Kept only so unbind can remove the click listener, since the holder has no field for the
     * button.
     */
    private View addFriendsButton;

    @UiThread
    public ConnectedFriendsAdapterDelegate$ViewHolder_ViewBinding(final ConnectedFriendsAdapterDelegate.ViewHolder target, View source) {
        this.target = target;

        target.friendsRecyclerView = Utils.findRequiredViewAsType(source, R.id.friendsRecyclerView, "field 'friendsRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.addFriendsButton, "method 'onClickAddFriendsButton'");
        addFriendsButton = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread
        // has run the re-enable step it posts after the first one, so a quick double tap calls the
        // presenter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAddFriendsButton();
            }
        });
    }

    @Override
    public void unbind() {
        ConnectedFriendsAdapterDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.friendsRecyclerView = null;

        addFriendsButton.setOnClickListener(null);
        addFriendsButton = null;
    }
}
