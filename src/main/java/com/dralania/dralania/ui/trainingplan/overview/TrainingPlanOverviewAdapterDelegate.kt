/*
 * Binds the single summary row of the overview list: run counts, total distance with its unit, and
 * the plan's goal distance. The parent adapter chooses this delegate for view type 19. It creates
 * holders through onCreateViewHolder and then passes each position to onBindViewHolder, which
 * copies the model's strings into the holder's text views.
 */
package com.dralania.dralania.ui.trainingplan.overview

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

class TrainingPlanOverviewAdapterDelegate(context: Context,
                                          adapter: ListableCompositeAdapter)
    : ListableAdapterDelegate<TrainingPlanOverviewAdapterDelegate.ViewHolder>(context, adapter) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast relies on the adapter sending only items of view type 19 here; any other item
        // would throw ClassCastException.
        val trainingPlanOverviewPresentationModel = adapter.getItem(position) as TrainingPlanOverviewPresentationModel
        holder.numberOfRunsValueTextView.text = trainingPlanOverviewPresentationModel.numberOfRunsValue
        holder.totalNumberOfRunsTextView.text = trainingPlanOverviewPresentationModel.totalNumberOfRuns
        holder.totalDistanceValueTextView.text = trainingPlanOverviewPresentationModel.totalDistanceValue
        holder.totalDistanceUnitTextView.text = trainingPlanOverviewPresentationModel.totalDistanceUnit
        holder.trainingPlanGoalDistanceTextView.text = trainingPlanOverviewPresentationModel.trainingPlanGoalDistance
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return ViewHolder(inflater.inflate(R.layout.item_plan_overview, parent, false))
    }

    override fun getViewType(): Int {
        // Must match the number TrainingPlanOverviewAdapter assigns to
        // TrainingPlanOverviewPresentationModel, or this delegate is never chosen.
        return 19
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.totalDistanceValueTextView) lateinit var totalDistanceValueTextView: TextView
        @BindView(R.id.totalDistanceUnitTextView) lateinit var totalDistanceUnitTextView: TextView
        @BindView(R.id.trainingPlanGoalDistanceTextView) lateinit var trainingPlanGoalDistanceTextView: TextView
        @BindView(R.id.numberOfRunsValueTextView) lateinit var numberOfRunsValueTextView: TextView
        @BindView(R.id.totalNumberOfRunsTextView) lateinit var totalNumberOfRunsTextView: TextView

        init {
            // Fills the lateinit fields from the inflated view; reading one before this runs would
            // throw.
            ButterKnife.bind(this, view)
        }
    }

}
