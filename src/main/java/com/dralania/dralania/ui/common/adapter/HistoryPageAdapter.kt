/*
 * Pages through a list of HistoryPresentationModel entries, one page per entry, where each page is
 * a WearableRecyclerView listing that entry's statistics. Each bind builds a fresh HistoryAdapter
 * from the shared labels and the entry at that position, so a page shows the current contents of
 * data.
 */
package com.dralania.dralania.ui.common.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.wear.widget.WearableLinearLayoutManager
import android.support.wear.widget.WearableRecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dralania.dralania.R
import com.dralania.dralania.model.HistoryPresentationModel

class HistoryPageAdapter(val context: Context) : RecyclerView.Adapter<HistoryPageAdapter.ViewHolder>() {
    /**
     * Loaded once from resources and passed to every page's HistoryAdapter as its row labels.
     */
    val categoryArray = context.resources.getStringArray(R.array.stats_categories)
    var data: List<HistoryPresentationModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_historypage, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val statsPagerAdapter = HistoryAdapter(categoryArray)
        statsPagerAdapter.setData(data[position])
        holder.pageRecyclerview.layoutManager = WearableLinearLayoutManager(context)
        holder.pageRecyclerview.adapter = statsPagerAdapter
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setPageData(data: List<HistoryPresentationModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Casts data to MutableList and removes the entry in place, so the list given to setPageData
     * must be mutable. notifyItemRemoved then shifts the later pages without rebinding them all.
     */
    fun deleteFromPosition(position: Int){
        (data as MutableList<HistoryPresentationModel>).removeAt(position)
        this.notifyItemRemoved(position)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val pageRecyclerview = v.findViewById<WearableRecyclerView>(R.id.history_vertical_recyclerview)
    }
}
