/*
 * Binds a challenge row's title TextView and participants RecyclerView onto the holder, looking
 * both up under the row's root view, and nulls them again on unbind.
 */
package com.dralania.dralania.ui.social;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class ChallengeAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    private ChallengeAdapterDelegate.ViewHolder target;

    @UiThread
    public ChallengeAdapterDelegate$ViewHolder_ViewBinding(ChallengeAdapterDelegate.ViewHolder target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        // Throws if the id is missing or the view is not a RecyclerView, so a layout without the
        // list fails at bind time instead of on first use.
        target.challengeParticipantsRecyclerView = Utils.findRequiredViewAsType(source, R.id.challengeParticipantsRecyclerView, "field 'challengeParticipantsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChallengeAdapterDelegate.ViewHolder target = this.target;
        // target is null only after an earlier unbind, so this check rejects a second call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTextView = null;
        target.challengeParticipantsRecyclerView = null;
    }
}
