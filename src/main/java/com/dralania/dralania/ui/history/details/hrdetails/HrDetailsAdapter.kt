/*
 * Shows a details list that mixes section headers, charts and health-data items. getItemViewType
 * maps each item's class to a view-type constant, and each delegate registered in init handles one
 * of those types.
 */
package com.dralania.dralania.ui.history.details.hrdetails

import android.content.Context
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeaderAdapterDelegate
import com.dralania.dralania.ui.history.details.chart.ChartAdapterDelegate
import com.dralania.dralania.ui.history.details.chart.ChartPresentationModel
import com.dralania.dralania.ui.history.details.healthdata.HealthDataAdapterDelegate
import com.dralania.dralania.ui.history.details.healthdata.HealthDataPresentationModel

class HrDetailsAdapter(context: Context, listables: List<Listable>) :
    ListableCompositeAdapter(context, listables) {

    init {
        // Each delegate gets this adapter as well as the context. One delegate is added for each
        // view type returned below.
        addAdapterDelegate(SectionHeaderAdapterDelegate(context, this))
        addAdapterDelegate(ChartAdapterDelegate(context, this))
        addAdapterDelegate(HealthDataAdapterDelegate(context, this))
    }

    /**
     * Picks the type by the item's runtime class. An item of any other Listable class throws a
     * RuntimeException instead of getting a default view.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is SectionHeader -> ListableViewType.SECTION_HEADER
        is ChartPresentationModel -> ListableViewType.CHART
        is HealthDataPresentationModel -> ListableViewType.HEALTH_DATA
        else -> throw RuntimeException("Item type not supported;")
    }
}
