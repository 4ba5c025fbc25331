/*
 * Shows one settings row where the user picks how syncing runs: always, Wi-Fi only, or manually.
 * On bind, the delegate reads the SettingsSyncPresentationModel at the position, checks the radio
 * button that matches its syncType, unchecks the other two, and sets the divider's visibility.
 * Taps land on the surrounding containers, and each click handler reports the chosen type to the
 * presenter and then flips the buttons itself. The model is not written by these handlers, so a
 * later rebind shows whatever syncType the model holds. The holder's init must bind views before
 * any button is touched, because the lateinit fields are filled only there.
 */
package com.dralania.dralania.ui.settings

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.core.model.LocalUserSettings
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter

class SettingsSyncAdapterDelegate(
        context: Context,
        adapter: ListableCompositeAdapter,
        private val presenter: SettingsPresenter
) : ListableAdapterDelegate<SettingsSyncAdapterDelegate.SettingsSyncViewHolder>(context, adapter) {

    override fun onCreateViewHolder(parent: ViewGroup): SettingsSyncViewHolder {
        val view = inflater.inflate(R.layout.item_settings_sync, parent, false)
        return SettingsSyncViewHolder(view)
    }

    override fun onBindViewHolder(holder: SettingsSyncViewHolder, position: Int) {
        // The cast throws ClassCastException if the item at this position is not a
        // SettingsSyncPresentationModel, so this code assumes only such items reach this delegate.
        val model = adapter.getItem(position) as SettingsSyncPresentationModel
        refreshState(holder, model)
        // INVISIBLE instead of GONE keeps the divider's space, so the row height does not depend
        // on needDivider.
        holder.divider.visibility = if (model.needDivider) View.VISIBLE else View.INVISIBLE
    }

    /**
     * All three buttons are set in every branch because a recycled holder still shows the previous
     * row's choice, so only one button ends up checked.
     */
    private fun refreshState(holder: SettingsSyncViewHolder, model: SettingsSyncPresentationModel) {
        when (model.syncType) {
            LocalUserSettings.SyncType.ALWAYS -> {
                holder.radioButtonAlways.isChecked = true
                holder.radioButtonWiFiOnly.isChecked = false
                holder.radioButtonManually.isChecked = false
            }
            LocalUserSettings.SyncType.WIFI_ONLY -> {
                holder.radioButtonAlways.isChecked = false
                holder.radioButtonWiFiOnly.isChecked = true
                holder.radioButtonManually.isChecked = false
            }
            LocalUserSettings.SyncType.MANUALLY -> {
                holder.radioButtonAlways.isChecked = false
                holder.radioButtonWiFiOnly.isChecked = false
                holder.radioButtonManually.isChecked = true
            }
        }
    }

    override fun getViewType(): Int {
        // This is a fixed constant, so every row this delegate creates shares one view type.
        return 12
    }

    /**
     * The class is inner so that its click handlers can reach the delegate's presenter.
     */
    inner class SettingsSyncViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.dividerView_3)
        lateinit var divider: View
        @BindView(R.id.settings_radio_button_always)
        lateinit var radioButtonAlways: RadioButton
        @BindView(R.id.settings_radio_button_wifi_only)
        lateinit var radioButtonWiFiOnly: RadioButton
        @BindView(R.id.settings_radio_button_manually)
        lateinit var radioButtonManually: RadioButton

        @OnClick(R.id.alwaysContainer)
        fun onClickAlways() {
            // The presenter is notified first, and then the buttons are set locally, so the row
            // shows the new choice at once without a rebind.
            presenter.onSettingsSyncChanged(LocalUserSettings.SyncType.ALWAYS)
            radioButtonAlways.isChecked = true
            radioButtonWiFiOnly.isChecked = false
            radioButtonManually.isChecked = false
        }

        @OnClick(R.id.onlyWifiContainer)
        fun onClickOnlyWifi() {
            presenter.onSettingsSyncChanged(LocalUserSettings.SyncType.WIFI_ONLY)
            radioButtonAlways.isChecked = false
            radioButtonWiFiOnly.isChecked = true
            radioButtonManually.isChecked = false
        }

        @OnClick(R.id.manuallyContainer)
        fun onClickManually() {
            presenter.onSettingsSyncChanged(LocalUserSettings.SyncType.MANUALLY)
            radioButtonAlways.isChecked = false
            radioButtonWiFiOnly.isChecked = false
            radioButtonManually.isChecked = true
        }


        init {
            // This call fills the lateinit fields and wires the container clicks, and reading a
            // button before it throws UninitializedPropertyAccessException.
            ButterKnife.bind(this, view)
            // Clicks are handled by the surrounding containers; the buttons only show the state
            radioButtonAlways.isClickable = false
            radioButtonWiFiOnly.isClickable = false
            radioButtonManually.isClickable = false
        }
    }
}
