/*
 * Backs an ECG details list that mixes section headers, charts, health data and ECG evaluations.
 * getItemViewType maps each item's class to a ListableViewType id, and the init block registers
 * one delegate per type, so adding an item type needs a change in both places. Only the health
 * data delegate receives the click listener for expandable view titles.
 */
package com.dralania.dralania.ui.history.details.ecgdetails

import android.content.Context
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeaderAdapterDelegate
import com.dralania.dralania.ui.common.view.ExpandableView
import com.dralania.dralania.ui.history.details.chart.ChartAdapterDelegate
import com.dralania.dralania.ui.history.details.chart.ChartPresentationModel
import com.dralania.dralania.ui.history.details.healthdata.HealthDataAdapterDelegate
import com.dralania.dralania.ui.history.details.healthdata.HealthDataPresentationModel

class EcgDetailsAdapter(
        context: Context,
        listables: List<Listable>,
        onClickExpandableViewTitleListener: ((Int, ExpandableView) -> Unit)? = null
) : ListableCompositeAdapter(context, listables) {

    // View type ids matching the registered adapter delegates
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Any item that is none of these four model types throws here, so the list passed in must
        // hold only these types.
        return when (item) {
            is SectionHeader -> ListableViewType.SECTION_HEADER
            is ChartPresentationModel -> ListableViewType.CHART
            is HealthDataPresentationModel -> ListableViewType.HEALTH_DATA
            is EcgEvaluationPresentationModel -> ListableViewType.ECG_EVALUATION
            else -> throw RuntimeException("Item type not supported;")
        }
    }

    init {
        addAdapterDelegate(SectionHeaderAdapterDelegate(context, this))
        addAdapterDelegate(ChartAdapterDelegate(context, this))
        // Passes on the title click listener, which defaults to null when the caller gives none.
        addAdapterDelegate(HealthDataAdapterDelegate(context, this, onClickExpandableViewTitleListener))
        addAdapterDelegate(EcgEvaluationAdapterDelegate(context, this))
    }
}
