/*
 * List adapter for the quick run settings screen that shows section headers, basic data rows and
 * selector rows. It registers one delegate per row kind and maps each item's class to a view type,
 * so the composite adapter can hand each position to the delegate that reports the same type. Both
 * row delegates get the presenter so row interactions reach it.
 */
package com.dralania.dralania.ui.home.quickrunsettings

import android.content.Context
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeaderAdapterDelegate

class QuickRunSettingsAdapter(
        context: Context,
        listables: List<Listable>,
        presenter: QuickRunSettingsPresenter
) : ListableCompositeAdapter(context, listables) {

    init {
        addAdapterDelegate(SectionHeaderAdapterDelegate(context, this))

        addAdapterDelegate(QuickRunSettingsBasicDataAdapterDelegate(
                context = context,
                adapter = this,
                presenter = presenter
        ))

        addAdapterDelegate(QuickRunSettingsSelectorAdapterDelegate(
                context = context,
                adapter = this,
                presenter = presenter
        ))
    }

    /**
     * Any item of another class throws here, so every listable passed in must be a section header
     * or one of the two quick run settings models.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SectionHeader -> ListableViewType.SECTION_HEADER
            is QuickRunSettingsBasicDataPresentationModel -> ListableViewType.QUICK_RUN_SETTINGS_BASIC_DATA
            is QuickRunSettingsSelectorPresentationModel -> ListableViewType.QUICK_RUN_SETTINGS_SELECTOR
            else -> throw RuntimeException("Item type not supported;")
        }
    }
}
