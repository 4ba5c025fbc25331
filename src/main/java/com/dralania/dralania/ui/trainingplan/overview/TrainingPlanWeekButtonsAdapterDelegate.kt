/*
 * Renders the previous/next week buttons as one list row: it inflates the layout, shows or hides
 * each container from the model's flags, and the view holder forwards taps to the presenter.
 * Visibility is set on every bind, so recycled rows keep no stale state.
 */
package com.dralania.dralania.ui.trainingplan.overview

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter

class TrainingPlanWeekButtonsAdapterDelegate(
    context: Context,
    adapter: ListableCompositeAdapter,
    private val presenter: TrainingPlanOverviewPresenter
) : ListableAdapterDelegate<TrainingPlanWeekButtonsAdapterDelegate.ViewHolder>(context, adapter) {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_previous_next_week_buttons, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast assumes the item at this position is a week-buttons model; any other item type
        // throws ClassCastException.
        val trainingPlanWeekButtonsPresentationModel = adapter.getItem(position) as TrainingPlanWeekButtonsPresentationModel
        // GONE, not INVISIBLE, takes a hidden container out of layout; with previous false and
        // next true, only the next container takes space.
        holder.previousWeekButtonContainer.visibility = if (trainingPlanWeekButtonsPresentationModel.shouldShowPreviousWeekButton) View.VISIBLE else View.GONE
        holder.nextWeekButtonContainer.visibility = if (trainingPlanWeekButtonsPresentationModel.shouldShowNextWeekButton) View.VISIBLE else View.GONE
    }

    override fun getViewType(): Int {
        return 21
    }

    /**
     * Inner so the click handlers can reach the outer presenter.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.previousWeekButtonContainer)
        lateinit var previousWeekButtonContainer: ConstraintLayout

        @BindView(R.id.nextWeekButtonContainer)
        lateinit var nextWeekButtonContainer: ConstraintLayout

        init {
            // Fills the lateinit fields and wires the @OnClick methods; reading either field
            // before this throws UninitializedPropertyAccessException.
            ButterKnife.bind(this, view)
        }

        @OnClick(R.id.previousWeekButtonContainer)
        fun onClickPreviousWeekButton() {
            presenter.onShowPreviousWeek()
        }

        @OnClick(R.id.nextWeekButtonContainer)
        fun onClickNextWeekButton() {
            presenter.onShowNextWeek()
        }
    }
}
