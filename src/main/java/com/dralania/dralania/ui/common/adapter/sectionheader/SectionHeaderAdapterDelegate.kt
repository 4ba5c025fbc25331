/*
 * Shows SectionHeader items for a ListableCompositeAdapter. The delegate reports the
 * SECTION_HEADER view type and inflates item_section_header into a ViewHolder whose views
 * ButterKnife binds. On bind, it copies the header's fields into those views. Holders are
 * recycled, so each optional view is reset on bind when its value is missing.
 */
package com.dralania.dralania.ui.common.adapter.sectionheader

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType

class SectionHeaderAdapterDelegate(context: Context,
                                   adapter: ListableCompositeAdapter)
    : ListableAdapterDelegate<SectionHeaderAdapterDelegate.ViewHolder>(context, adapter) {
    override fun getViewType(): Int {
        return ListableViewType.SECTION_HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_section_header, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast expects a SectionHeader at this position; any other item type throws
        // ClassCastException.
        val item = adapter.getItem(position) as SectionHeader
        holder.titleTextView.text = item.header
        val date = item.date
        // TextUtils.isEmpty treats null and "" alike, so either one hides the date with GONE and
        // frees its space, replacing any state left by a recycled holder.
        if (!TextUtils.isEmpty(date)) {
            holder.dateTextView.visibility = View.VISIBLE
            holder.dateTextView.text = date
        } else {
            holder.dateTextView.visibility = View.GONE
        }
        val subtitle = item.subtitle
        if (!TextUtils.isEmpty(subtitle)) {
            holder.subtitleTextView.visibility = View.VISIBLE
            holder.subtitleTextView.text = subtitle
        } else {
            holder.subtitleTextView.visibility = View.GONE
        }
        val layoutParams = holder.itemView.layoutParams
        // Under a staggered grid the header spans every column; params from other layout managers
        // are left as they are.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
        holder.itemView.setBackgroundResource(item.colorResId)
        val iconResId = item.iconResId
        // With no icon, clearing both the image and the listener keeps a recycled holder from
        // showing another header's icon or running its handler. A null onClick with an icon
        // removes the listener.
        if (iconResId != null) {
            holder.iconImageView.setImageResource(iconResId)
            holder.iconImageView.setOnClickListener(item.onClick)
        } else {
            holder.iconImageView.setImageDrawable(null)
            holder.iconImageView.setOnClickListener(null)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.titleTextView)
        lateinit var titleTextView: TextView
        @BindView(R.id.subtitleTextView)
        lateinit var subtitleTextView: TextView
        @BindView(R.id.dateTextView)
        lateinit var dateTextView: TextView

        @BindView(R.id.iconImageView)
        lateinit var iconImageView: ImageView

        init {
            ButterKnife.bind(this, view)
        }
    }
}
