/*
 * Renders the basic data rows of the quick run settings list. The composite adapter gives this
 * delegate the positions whose item maps to the view type it reports. For each row it inflates the
 * row layout and fills the title and value from the item at that position. A tap sends that row's
 * item to the presenter.
 */
package com.dralania.dralania.ui.home.quickrunsettings

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType

class QuickRunSettingsBasicDataAdapterDelegate(
        context: Context,
        adapter: ListableCompositeAdapter,
        private val presenter: QuickRunSettingsPresenter
) : ListableAdapterDelegate<QuickRunSettingsBasicDataAdapterDelegate.ViewHolder>(
        context,
        adapter
) {

    override fun getViewType() = ListableViewType.QUICK_RUN_SETTINGS_BASIC_DATA

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The view is not attached to the parent here, so the RecyclerView can attach it when it
        // places the row.
        return ViewHolder(inflater.inflate(R.layout.item_quick_run_settings_basic_data, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because the adapter maps only this model to this delegate's view type.
        val (title, value) = adapter.getItem(position) as QuickRunSettingsBasicDataPresentationModel

        holder.titleTextView.text = title
        holder.valueTextView.text = value
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        @BindView(R.id.titleTextView) lateinit var titleTextView: TextView
        @BindView(R.id.valueTextView) lateinit var valueTextView: TextView

        init {
            ButterKnife.bind(this, itemView)
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // A holder can be tapped while it has no position, for example while its row is being
            // removed, so such taps are ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The item is read at tap time rather than at bind time, so the tap uses the item
            // currently at this holder's position.
            val item = adapter.getItem(adapterPosition) as QuickRunSettingsBasicDataPresentationModel
            presenter.onClickBasicData(item)
        }
    }
}
