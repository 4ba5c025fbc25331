/*
 * Builds the training plan overview list from mixed items: section headers, an overview summary,
 * goals and week buttons. getItemViewType maps each item's class to a number, and the composite
 * base adapter hands the item to whichever registered delegate reports that number.
 */
package com.dralania.dralania.ui.trainingplan.overview

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeaderAdapterDelegate

class TrainingPlanOverviewAdapter(context: Context,
                                  listables: List<Listable?>,
                                  presenter: TrainingPlanOverviewPresenter)
    : ListableCompositeAdapter(context, listables) {

    val viewPool = RecyclerView.RecycledViewPool()

    init {
        // Each delegate's own view type must equal the number getItemViewType returns for its item
        // class. For example, the overview delegate reports 19.
        addAdapterDelegate(SectionHeaderAdapterDelegate(context, this))
        addAdapterDelegate(TrainingPlanOverviewAdapterDelegate(context, this))
        addAdapterDelegate(TrainingPlanGoalAdapterDelegate(context, this, presenter))
        addAdapterDelegate(TrainingPlanWeekButtonsAdapterDelegate(context, this, presenter))
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry, which the list type allows, also falls to the else branch and throws.
        return when (val item = getItem(position)) {
            is SectionHeader -> 0
            is TrainingPlanOverviewPresentationModel -> 19
            is TrainingPlanGoalPresentationModel -> 20
            is TrainingPlanWeekButtonsPresentationModel -> 21
            else -> throw RuntimeException("Item type not supported;")
        }
    }

}
