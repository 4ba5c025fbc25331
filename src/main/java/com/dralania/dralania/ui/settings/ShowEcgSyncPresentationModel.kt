package com.dralania.dralania.ui.settings

import com.dralania.core.util.DralaniaActivitiesUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Does nothing if there is no adapter or no SYNC_ECG_DATA button. The list is changed on the
 * calling context, and only the refresh runs on Main.
 */
internal suspend fun SettingsFragment.showEcgSyncPresentationModel(
        ecgSyncPresentationModel: EcgSyncPresentationModel
) {
    adapter?.let { adapter ->
        var syncButtonPresentationModel: SettingsButtonPresentationModel? = null
        var syncButtonPresentationModelIndex = -1

        // find the item to be updated
        for (listable in adapter.listables) {
            val item = listable as? SettingsButtonPresentationModel

            if (item?.type == SettingsType.SYNC_ECG_DATA) {
                syncButtonPresentationModel = item
                syncButtonPresentationModelIndex = adapter.listables.indexOf(listable)

                break
            }
        }

        if (syncButtonPresentationModel == null) {  // checks whether a button with SettingsType.SYNC_ECG_DATA exists in the SettingsScreen
            return
        }

        syncButtonPresentationModel.ecgSyncPresentationModel = ecgSyncPresentationModel
        // The same object goes back at the index where it was found, so the list holds the updated
        // model before the refresh.
        adapter.listables[syncButtonPresentationModelIndex] = syncButtonPresentationModel

        // go back to main thread in order to update the ui
        withContext(Dispatchers.Main) {
            recyclerView.adapter?.notifyDataSetChanged()
        }

        // ensure the minimum animation duration for each state
        if (ecgSyncPresentationModel.animated) {
            // The delay comes before the terminal-state reset, so success or failure stays visible
            // for at least animationLength.
            delay(ecgSyncPresentationModel.state.getAnimationLength().toLong())
        }

        when (ecgSyncPresentationModel.state) {
            EcgSyncPresentationModel.State.CONNECTION_FAILURE,
            EcgSyncPresentationModel.State.SYNC_FAILURE,
            EcgSyncPresentationModel.State.SYNC_SUCCESS -> {
                // Only these three states end a sync. Other states keep the model attached until a
                // later call replaces it.
                syncButtonPresentationModel.ecgSyncPresentationModel = null // reset to initial state of button
                // we need to re-display the badge count, otherwise we wouldn't show it
                // even if there are unsynced ECG tests
                syncButtonPresentationModel.badgeCount = DralaniaActivitiesUtil.getNotSyncedEcgDataCount()
                adapter.listables[syncButtonPresentationModelIndex] = syncButtonPresentationModel

                // again go back to main thread in order to update the ui
                withContext(Dispatchers.Main) {
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
