/*
 * Shows the activities overview row in a list built from a composite adapter. onCreateViewHolder
 * inflates the row layout and wraps it in a ViewHolder, whose init step binds eleven TextViews.
 * onBindViewHolder takes the item at the given position, unpacks it, and copies each value into
 * its matching view. Total time is the only figure with no unit view.
 */
package com.dralania.dralania.ui.history

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType

class ActivitiesOverviewAdapterDelegate(
        context: Context, adapter: ListableCompositeAdapter) :
        ListableAdapterDelegate<ActivitiesOverviewAdapterDelegate.ViewHolder>(context, adapter) {

    /**
     * The composite adapter uses this value to pick which delegate creates and binds a row.
     */
    override fun getViewType(): Int = ListableViewType.ACTIVITIES_OVERVIEW

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Passing the parent without attaching lets the row keep its layout params, while
        // RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.item_activities_overview, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Kotlin destructuring goes by component order, not by name, so reordering the model's
        // properties would silently swap the displayed values. The cast throws if the item at this
        // position is of another type.
        val (totalDistance,
                totalDistanceUnit,
                numberOfRuns,
                numberOfRunsUnit,
                pace,
                paceUnit,
                maximumHeartRate,
                maximumHeartRateUnit,
                totalTime,
                altitude,
                altitudeUnit) = adapter.getItem(position) as ActivitiesOverviewPresentationModel

        with(holder) {
            totalDistanceValueTextView.text = totalDistance
            totalDistanceUnitTextView.text = totalDistanceUnit

            numberOfRunsValueTextView.text = numberOfRuns
            numberOfRunsUnitTextView.text = numberOfRunsUnit

            paceValueTextView.text = pace
            paceUnitTextView.text = paceUnit

            maximumHeartRateValueTextView.text = maximumHeartRate
            maximumHeartRateUnitTextView.text = maximumHeartRateUnit

            // Total time is shown without a separate unit view.
            totalTimeValueTextView.text = totalTime

            altitudeValueTextView.text = altitude
            altitudeUnitTextView.text = altitudeUnit
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.totalDistanceValueTextView)
        lateinit var totalDistanceValueTextView: TextView

        @BindView(R.id.totalDistanceUnitTextView)
        lateinit var totalDistanceUnitTextView: TextView

        @BindView(R.id.numberOfRunsValueTextView)
        lateinit var numberOfRunsValueTextView: TextView

        @BindView(R.id.numberOfRunsUnitTextView)
        lateinit var numberOfRunsUnitTextView: TextView

        @BindView(R.id.paceValueTextView)
        lateinit var paceValueTextView: TextView

        @BindView(R.id.paceUnitTextView)
        lateinit var paceUnitTextView: TextView

        @BindView(R.id.maximumHeartRateValueTextView)
        lateinit var maximumHeartRateValueTextView: TextView

        @BindView(R.id.maximumHeartRateUnitTextView)
        lateinit var maximumHeartRateUnitTextView: TextView

        @BindView(R.id.totalTimeValueTextView)
        lateinit var totalTimeValueTextView: TextView

        @BindView(R.id.altitudeValueTextView)
        lateinit var altitudeValueTextView: TextView

        @BindView(R.id.altitudeUnitTextView)
        lateinit var altitudeUnitTextView: TextView

        /**
         * The fields are lateinit, so this binding has to run before onBindViewHolder reads them,
         * or it throws UninitializedPropertyAccessException.
         */
        init {
            ButterKnife.bind(this, view)
        }
    }
}
