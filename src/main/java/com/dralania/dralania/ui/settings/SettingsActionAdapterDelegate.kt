/*
 * Renders SettingsActionPresentationModel rows in a composite list and sends taps to the
 * presenter. onCreateViewHolder inflates the row layout. onBindViewHolder reads the item at the
 * given position and shows or hides the value, chevron and divider. It also dims rows that are not
 * clickable. Each view holder binds its views when created and listens for clicks on the whole
 * row. At click time it looks the item up again and passes clicks on clickable rows to the
 * presenter.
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
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter

class SettingsActionAdapterDelegate(context: Context,
                                    adapter: ListableCompositeAdapter,
                                    private val presenter: SettingsPresenter
) : ListableAdapterDelegate<SettingsActionAdapterDelegate.SettingsActionViewHolder>(context, adapter) {
    override fun onCreateViewHolder(parent: ViewGroup): SettingsActionViewHolder {
        val view = inflater.inflate(R.layout.item_settings_action, parent, false)
        return SettingsActionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SettingsActionViewHolder, position: Int) {
        // The cast throws ClassCastException if the item at this position is not a
        // SettingsActionPresentationModel.
        val item = adapter.getItem(position) as SettingsActionPresentationModel

        holder.title.text = item.title

        val valueText = item.value
        if (valueText == null || valueText.isEmpty()) {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            holder.value.visibility = View.INVISIBLE
        } else {
            holder.value.text = valueText
            holder.value.visibility = View.VISIBLE
        }

        // needChevron is nullable, and null is treated the same as false.
        if (item.needChevron == true) {
            holder.chevron.visibility = View.VISIBLE
        } else {
            holder.chevron.visibility = View.INVISIBLE
        }

        holder.divider.visibility = if (item.needDivider) View.VISIBLE else View.INVISIBLE
        
        if (item.clickable) {
            holder.title.alpha = 1f
            holder.value.alpha = 1f
        } else {
            // Rows that are not clickable show at half opacity, but the chevron and divider are
            // not dimmed.
            holder.title.alpha = 0.5f
            holder.value.alpha = 0.5f
        }
    }

    override fun getViewType(): Int = 9

    inner class SettingsActionViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        @BindView(R.id.settings_action_title)
        lateinit var title: TextView

        @BindView(R.id.settings_action_value)
        lateinit var value: TextView

        @BindView(R.id.settings_action_chevron)
        lateinit var chevron: ImageView

        @BindView(R.id.dividerView)
        lateinit var divider: View

        init {
            ButterKnife.bind(this, view)
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // NO_POSITION means the holder is no longer tied to an adapter item, for example
            // during removal, so the click is dropped.
            if (position == RecyclerView.NO_POSITION) return
            val item = adapter.getItem(position) as SettingsActionPresentationModel
            // Clicks on rows that are not clickable are ignored, matching the dimmed look set in
            // onBindViewHolder.
            if (item.clickable) {
                presenter.onSettingsActionClicked(item)
            }
        }
    }
}
