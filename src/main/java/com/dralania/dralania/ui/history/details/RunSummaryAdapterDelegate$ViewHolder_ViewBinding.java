/*
 * Wires a RunSummaryAdapterDelegate.ViewHolder to the views of an inflated row, then detaches them
 * later. The constructor finds each of the holder's 24 view fields by resource id inside the given
 * root view and assigns each view straight to its field. unbind undoes this, and the binding holds
 * its target only until the first unbind call. The ids, field names and view classes here must
 * match both the row layout and the holder's @BindView declarations, so adding or renaming a view
 * means changing all three.
 */
package com.dralania.dralania.ui.history.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.core.view.AirPollutionIconView;
import com.dralania.core.view.WeatherIconView;
import com.dralania.dralania.R;
import com.dralania.dralania.ui.common.view.AchievementIconView;

// ButterKnife finds this binding by the holder's binary class name plus "_ViewBinding".
public final class RunSummaryAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. The constructor sets it and unbind sets it to null, which is how a
     * second unbind call is detected.
     */
    private RunSummaryAdapterDelegate.ViewHolder target;

    /**
     * Must run on the main thread because it reads the view hierarchy. Each lookup throws
     * IllegalStateException naming the field if the id is missing from view or the view found is
     * not of the requested class. A layout that lacks any of these ids therefore fails when the
     * holder is created, not later at bind time.
     */
    @UiThread
    public RunSummaryAdapterDelegate$ViewHolder_ViewBinding(RunSummaryAdapterDelegate.ViewHolder target, View view) {
        // Stored before the lookups so that unbind clears this same holder.
        this.target = target;
        target.backgroundImage = Utils.findRequiredViewAsType(view, R.id.backgroundImage, "field 'backgroundImage'", ImageView.class);
        target.gradientOverlayImageView = Utils.findRequiredViewAsType(view, R.id.gradientOverlayImageView, "field 'gradientOverlayImageView'", ImageView.class);
        // Looked up without a type check because the holder's field is a plain View that is only
        // shown or hidden as a group.
        target.achievementContainerView = Utils.findRequiredView(view, R.id.achievementContainerView, "field 'achievementContainerView'");
        target.achievementValueTextView = Utils.findRequiredViewAsType(view, R.id.achievementValueTextView, "field 'achievementValueTextView'", TextView.class);
        target.achievementIconView = Utils.findRequiredViewAsType(view, R.id.achievementIconView, "field 'achievementIconView'", AchievementIconView.class);
        target.totalDistanceValueTextView = Utils.findRequiredViewAsType(view, R.id.totalDistanceValueTextView, "field 'totalDistanceValueTextView'", TextView.class);
        target.totalDistanceUnitTextView = Utils.findRequiredViewAsType(view, R.id.totalDistanceUnitTextView, "field 'totalDistanceUnitTextView'", TextView.class);
        target.weatherTemperatureValueTextView = Utils.findRequiredViewAsType(view, R.id.weatherTemperatureValueTextView, "field 'weatherTemperatureValueTextView'", TextView.class);
        target.weatherTemperatureUnitTextView = Utils.findRequiredViewAsType(view, R.id.weatherTemperatureUnitTextView, "field 'weatherTemperatureUnitTextView'", TextView.class);
        target.weatherHumidityTextView = Utils.findRequiredViewAsType(view, R.id.weatherHumidityTextView, "field 'weatherHumidityTextView'", TextView.class);
        target.weatherIconView = Utils.findRequiredViewAsType(view, R.id.weatherIconView, "field 'weatherIconView'", WeatherIconView.class);
        target.airPollutionTextView = Utils.findRequiredViewAsType(view, R.id.airPollutionTextView, "field 'airPollutionTextView'", TextView.class);
        target.airPollutionIconView = Utils.findRequiredViewAsType(view, R.id.airPollutionIconView, "field 'airPollutionIconView'", AirPollutionIconView.class);
        target.paceValueTextView = Utils.findRequiredViewAsType(view, R.id.paceValueTextView, "field 'paceValueTextView'", TextView.class);
        target.paceUnitTextView = Utils.findRequiredViewAsType(view, R.id.paceUnitTextView, "field 'paceUnitTextView'", TextView.class);
        target.estimatedCaloriesValueTextView = Utils.findRequiredViewAsType(view, R.id.estimatedCaloriesValueTextView, "field 'estimatedCaloriesValueTextView'", TextView.class);
        target.estimatedCaloriesUnitTextView = Utils.findRequiredViewAsType(view, R.id.estimatedCaloriesUnitTextView, "field 'estimatedCaloriesUnitTextView'", TextView.class);
        target.totalTimeValueTextView = Utils.findRequiredViewAsType(view, R.id.totalTimeValueTextView, "field 'totalTimeValueTextView'", TextView.class);
        target.highestHeartRateValueTextView = Utils.findRequiredViewAsType(view, R.id.highestHeartRateValueTextView, "field 'highestHeartRateValueTextView'", TextView.class);
        target.highestHeartRateUnitTextView = Utils.findRequiredViewAsType(view, R.id.highestHeartRateUnitTextView, "field 'highestHeartRateUnitTextView'", TextView.class);
        target.altitudeValueTextView = Utils.findRequiredViewAsType(view, R.id.altitudeValueTextView, "field 'altitudeValueTextView'", TextView.class);
        target.altitudeUnitTextView = Utils.findRequiredViewAsType(view, R.id.altitudeUnitTextView, "field 'altitudeUnitTextView'", TextView.class);
        target.cardiacScoreValueTextView = Utils.findRequiredViewAsType(view, R.id.cardiacScoreValueTextView, "field 'cardiacScoreValueTextView'", TextView.class);
        target.cardiacScoreUnitTextView = Utils.findRequiredViewAsType(view, R.id.cardiacScoreUnitTextView, "field 'cardiacScoreUnitTextView'", TextView.class);
    }

    /**
     * Drops the target reference and nulls every view field, so the holder stops pointing at the
     * row's views. A second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared below while the holder is still reachable
        // for nulling its views.
        RunSummaryAdapterDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields, so any later unbind call hits the check above.
        this.target = null;

        // This list mirrors the constructor's assignments one for one. A field assigned there but
        // not nulled here would keep its view reachable after unbind.
        target.backgroundImage = null;
        target.gradientOverlayImageView = null;
        target.achievementContainerView = null;
        target.achievementValueTextView = null;
        target.achievementIconView = null;
        target.totalDistanceValueTextView = null;
        target.totalDistanceUnitTextView = null;
        target.weatherTemperatureValueTextView = null;
        target.weatherTemperatureUnitTextView = null;
        target.weatherHumidityTextView = null;
        target.weatherIconView = null;
        target.airPollutionTextView = null;
        target.airPollutionIconView = null;
        target.paceValueTextView = null;
        target.paceUnitTextView = null;
        target.estimatedCaloriesValueTextView = null;
        target.estimatedCaloriesUnitTextView = null;
        target.totalTimeValueTextView = null;
        target.highestHeartRateValueTextView = null;
        target.highestHeartRateUnitTextView = null;
        target.altitudeValueTextView = null;
        target.altitudeUnitTextView = null;
        target.cardiacScoreValueTextView = null;
        target.cardiacScoreUnitTextView = null;
    }
}
