/*
 * Builds and binds settings list rows with a title, an on/off switch and an optional divider. On
 * bind, the row's SettingsSwitchPresentationModel is fetched from the shared adapter and shown,
 * and a fresh listener tied to that model is installed; each toggle writes the new state into the
 * model and then hands the model to the presenter.
 */
package com.dralania.dralania.ui.settings

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter

class SettingsSwitchAdapterDelegate(context: Context, adapter: ListableCompositeAdapter, internal val presenter: SettingsPresenter) : ListableAdapterDelegate<SettingsSwitchAdapterDelegate.SettingsSwitchViewHolder>(context, adapter) {
    override fun onCreateViewHolder(parent: ViewGroup): SettingsSwitchViewHolder {
        val view = inflater.inflate(R.layout.item_settings_switch, parent, false)
        return SettingsSwitchViewHolder(view)
    }

    override fun onBindViewHolder(holder: SettingsSwitchViewHolder, position: Int) {
        val model = adapter.getItem(position) as SettingsSwitchPresentationModel
        holder.title.setText(model.title)
        // INVISIBLE keeps the divider's space, so rows with and without one have the same height.
        holder.divider.visibility = if (model.needDivider) View.VISIBLE else View.INVISIBLE
        // The listener of the holder's earlier row goes first, so restoring the checked state
        // reports no change to that row's model.
        holder.switchBtn.setOnCheckedChangeListener(null)
        holder.switchBtn.isChecked = model.checked
        holder.switchBtn.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The model is updated in place before the presenter sees it, so the presenter
                // reads the new state and a later rebind restores it.
                model.checked = isChecked
                presenter.onSettingsSwitchChanged(model)
            }
        })
    }

    /**
     * Row type id for the composite adapter.
     */
    override fun getViewType(): Int = 10

    inner class SettingsSwitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.settings_switch_title)
        lateinit var title: TextView
        @BindView(R.id.settings_switch_button)
        lateinit var switchBtn: SwitchCompat
        @BindView(R.id.dividerView)
        lateinit var divider: View

        init {
            ButterKnife.bind(this, view)
        }

    }
}
