/*
 * Builds the history list by matching each Listable item to a view type and registering one
 * delegate for each kind of row. Only the activity delegate is handed the presenter.
 */
package com.dralania.dralania.ui.history

import android.content.Context

import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeaderAdapterDelegate

class HistoryAdapter(
        context: Context,
        listables: List<Listable>,
        presenter: HistoryPresenter
) :
        ListableCompositeAdapter(context, listables) {

    /**
     * Delegates are added during construction, so they are in place before any view type is looked
     * up.
     */
    init {
        addAdapterDelegate(SectionHeaderAdapterDelegate(context, this))
        addAdapterDelegate(ActivitiesOverviewAdapterDelegate(context, this))
        addAdapterDelegate(ActivityAdapterDelegate(context, this, presenter))
    }

    /**
     * The type is chosen by the item's runtime class. For example, an ActivityPresentationModel at
     * any position yields ACTIVITY. Any other Listable throws, so each new item kind needs a
     * branch here.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SectionHeader -> ListableViewType.SECTION_HEADER
        is ActivitiesOverviewPresentationModel -> ListableViewType.ACTIVITIES_OVERVIEW
        is ActivityPresentationModel -> ListableViewType.ACTIVITY
        else -> throw RuntimeException("Item type not supported;")
    }
}
