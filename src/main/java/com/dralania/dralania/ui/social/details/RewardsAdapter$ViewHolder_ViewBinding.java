/*
 * Connects a RewardsAdapter.ViewHolder to its item view by finding the achievement icon view by
 * id, and later clears that reference.
 */
package com.dralania.dralania.ui.social.details;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;
import com.dralania.dralania.ui.common.view.AchievementIconView;

public final class RewardsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RewardsAdapter.ViewHolder target;

    @UiThread
    public RewardsAdapter$ViewHolder_ViewBinding(RewardsAdapter.ViewHolder target, View view) {
        this.target = target;
        // Throws if the view has no such id, or if the view found is of another type.
        target.achievementIconView = Utils.findRequiredViewAsType(view, R.id.achievementIconView,
                "field 'achievementIconView'", AchievementIconView.class);
    }

    @Override
    public void unbind() {
        RewardsAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.achievementIconView = null;
    }
}
