/*
 * Binds the four text views of one challenge participant row onto the holder and nulls them on
 * unbind: name, position, performance unit and performance value. Each lookup is required, so a
 * layout that lacks any of these ids fails while the row is being bound.
 */
package com.dralania.dralania.ui.social;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class ChallengeParticipantAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChallengeParticipantAdapter.ViewHolder target;

    @UiThread
    public ChallengeParticipantAdapter$ViewHolder_ViewBinding(ChallengeParticipantAdapter.ViewHolder target, View source) {
        this.target = target;

        // The third argument names the field in the exception raised for a missing or mistyped
        // view.
        target.participantNameTextView = Utils.findRequiredViewAsType(source, R.id.participantNameTextView, "field 'participantNameTextView'", TextView.class);
        target.participantPositionTextView = Utils.findRequiredViewAsType(source, R.id.participantPositionTextView, "field 'participantPositionTextView'", TextView.class);
        target.performanceUnitTextView = Utils.findRequiredViewAsType(source, R.id.performanceUnitTextView, "field 'performanceUnitTextView'", TextView.class);
        target.performanceValueTextView = Utils.findRequiredViewAsType(source, R.id.performanceValueTextView, "field 'performanceValueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ChallengeParticipantAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind hits the check above and throws.
        this.target = null;

        target.participantNameTextView = null;
        target.participantPositionTextView = null;
        target.performanceUnitTextView = null;
        target.performanceValueTextView = null;
    }
}
