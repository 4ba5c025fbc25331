/*
 * Adapter delegate for deletable settings rows. It inflates the row layout, and on bind takes the
 * item at that position from the shared composite adapter as a deletable model. It then writes the
 * title, sends delete taps with that model to the presenter and shows or hides the divider.
 */
package com.dralania.dralania.ui.settings

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.core.util.StringUtil
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter

class SettingsDeletableDelegate(private val context: Context,
                                adapter: ListableCompositeAdapter,
                                internal val presenter: SettingsPresenter)
    : ListableAdapterDelegate<SettingsDeletableDelegate.SettingsDeletableViewHolder>(context, adapter) {
    override fun getViewType(): Int = 14

    override fun onCreateViewHolder(parent: ViewGroup): SettingsDeletableViewHolder {
        val view = inflater.inflate(R.layout.item_settings_deletable, parent, false)
        return SettingsDeletableViewHolder(view)
    }

    override fun onBindViewHolder(holder: SettingsDeletableViewHolder, position: Int) {
        // The cast throws if the item at this position is not a deletable model, so this delegate
        // must only be asked to bind such rows.
        val model = adapter.getItem(position) as SettingsDeletablePresentationModel
        // Null or empty titles clear the text, so a recycled holder doesn't keep its earlier text.
        if (!StringUtil.isNullOrEmpty(model.title)) holder.title.text = model.title else holder.title.text = ""
        // The listener captures this bind's model, and each rebind replaces it, so a recycled
        // holder reports its current row.
        holder.delete.setOnClickListener { presenter::onSettingsDeletableClicked.invoke(model) }
        // INVISIBLE keeps the divider's space, so rows keep the same height with or without it.
        holder.divider.visibility = if (model.needDivider) View.VISIBLE else View.INVISIBLE

    }

    inner class SettingsDeletableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Binding here fills the lateinit views before onBindViewHolder reads them.
            ButterKnife.bind(this, view)
        }

        @BindView(R.id.settings_deletable_image)
        lateinit var delete: ImageView
        @BindView(R.id.settings_deletable_title)
        lateinit var title: TextView
        @BindView(R.id.dividerView)
        lateinit var divider: View
    }
}
