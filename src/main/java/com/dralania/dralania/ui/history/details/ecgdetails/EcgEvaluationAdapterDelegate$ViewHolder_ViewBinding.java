package com.dralania.dralania.ui.history.details.ecgdetails;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.ui.common.view.GradientView;
import com.dralania.dralania.R;

public final class EcgEvaluationAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    private EcgEvaluationAdapterDelegate.ViewHolder target;

    @UiThread
    public EcgEvaluationAdapterDelegate$ViewHolder_ViewBinding(EcgEvaluationAdapterDelegate.ViewHolder target, View view) {
        this.target = target;
        target.fitnessStatusGradientView = Utils.findRequiredViewAsType(view, R.id.fitnessStatusGradientView, "field 'fitnessStatusGradientView'", GradientView.class);
        target.heartMuscleStatusGradientView = Utils.findRequiredViewAsType(view, R.id.heartMuscleStatusGradientView, "field 'heartMuscleStatusGradientView'", GradientView.class);
        target.cardioRiskGradientView = Utils.findRequiredViewAsType(view, R.id.cardioRiskGradientView, "field 'cardioRiskGradientView'", GradientView.class);
    }

    @Override
    public void unbind() {
        EcgEvaluationAdapterDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fitnessStatusGradientView = null;
        target.heartMuscleStatusGradientView = null;
        target.cardioRiskGradientView = null;
    }
}
