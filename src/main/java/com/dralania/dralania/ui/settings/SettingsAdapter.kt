/*
 * Builds the settings list from a composite adapter with one delegate per row model, the
 * Strava-sync button delegate also receiving a coroutine scope. getItemViewType maps each row's
 * model class to an integer that must equal the getViewType of the delegate drawing it, for
 * example 13 for addable rows, which SettingsAddableDelegate returns. Any other item type throws,
 * so every model placed in the list needs both a delegate here and a branch below.
 */
package com.dralania.dralania.ui.settings

import android.content.Context

import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeaderAdapterDelegate

import kotlinx.coroutines.CoroutineScope

class SettingsAdapter(
    context: Context,
    listables: List<Listable>,
    presenter: SettingsPresenter,
    coroutineScope: CoroutineScope
) :
    ListableCompositeAdapter(context, listables) {
    init {
        addAdapterDelegate(SectionHeaderAdapterDelegate(context, this))
        addAdapterDelegate(SettingsActionAdapterDelegate(context, this, presenter))
        addAdapterDelegate(SettingsSwitchAdapterDelegate(context, this, presenter))
        addAdapterDelegate(SettingsButtonAdapterDelegate(context, this, presenter, coroutineScope))
        addAdapterDelegate(SettingsSyncAdapterDelegate(context, this, presenter))
        addAdapterDelegate(SettingsAddableDelegate(context, this, presenter))
        addAdapterDelegate(SettingsDeletableDelegate(context, this, presenter))
        addAdapterDelegate(SettingsSteplengthAdapterDelegate(context, this, presenter))
    }

    // View types match the values returned by each delegate's getViewType()
    override fun getItemViewType(position: Int): Int {
        // The checks run in order, so the first matching model class decides the type.
        val item = getItem(position)
        val viewType: Int
        if (item is SectionHeader) {
            viewType = 0
        } else if (item is SettingsActionPresentationModel) {
            viewType = 9
        } else if (item is SettingsSwitchPresentationModel) {
            viewType = 10
        } else if (item is SettingsButtonPresentationModel) {
            viewType = 11
        } else if (item is SettingsSyncPresentationModel) {
            viewType = 12
        } else if (item is SettingsAddablePresentationModel) {
            viewType = 13
        } else if (item is SettingsDeletablePresentationModel) {
            viewType = 14
        } else if (item is SettingsStepLengthPresentationModel) {
            viewType = 24
        } else {
            // Reached for any row model without a branch above, including section headers of other
            // classes.
            throw RuntimeException("Item type not supported;")
        }
        return viewType
    }
}
