/*
 * Builds the list adapter for the run details screen from five delegates, one per item kind, and
 * picks each row's view type from the runtime class of its item. Lifecycle calls from the host go
 * only to the route delegate, which is the one delegate kept in a field.
 */
package com.dralania.dralania.ui.history.details

import android.content.Context

import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeaderAdapterDelegate

class RunDetailsAdapter(context: Context,
                        listables: List<Listable>,
                        presenter: RunDetailsPresenter) : ListableCompositeAdapter(context, listables) {
    /**
     * Kept so onPause, onStop and onDestroy can reach the route delegate. It is set to null in
     * onDestroy, after which the other two calls do nothing.
     */
    private var runRouteAdapterDelegate: RunRouteAdapterDelegate? = null

    init {
        addAdapterDelegate(SectionHeaderAdapterDelegate(context, this))
        addAdapterDelegate(RunSummaryAdapterDelegate(context, this))
        runRouteAdapterDelegate = RunRouteAdapterDelegate(context, this)
        addAdapterDelegate(runRouteAdapterDelegate!!)
        addAdapterDelegate(RunHealthRecordsAdapterDelegate(context, this, presenter))
        addAdapterDelegate(ShareButtonAdapterDelegate(context, this, presenter))
    }

    // View type ids must match those handled by the registered adapter delegates
    public override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // An item of any other class, including a null item, falls to the else branch and throws a
        // RuntimeException instead of getting a fallback row.
        return when (item) {
            is SectionHeader -> ListableViewType.SECTION_HEADER
            is RunSummaryPresentationModel -> ListableViewType.RUN_SUMMARY
            is RunRoutePresentationModel -> ListableViewType.RUN_ROUTE
            is RunHealthRecordsPresentationModel -> ListableViewType.RUN_HEALTH_RECORDS
            is ShareButtonPresentationModel -> ListableViewType.SHARE_BUTTON
            else -> throw RuntimeException("Item type not supported;")
        }
    }

    fun onPause() {
        runRouteAdapterDelegate?.onPause()
    }

    fun onStop() {
        runRouteAdapterDelegate?.onStop()
    }

    fun onDestroy() {
        runRouteAdapterDelegate?.onDestroy()
        runRouteAdapterDelegate = null
    }
}
