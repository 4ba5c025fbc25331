/*
 * Shows one HistoryPresentationModel as a vertical list with three kinds of row. The first row is
 * a header with the activity type and date. Then comes one row per categoryArray entry, pairing a
 * label with its statistic. The last row is a footer with no data. getItemViewType picks the row
 * kind from the position, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it from historyPresentationModel.
 */
package com.dralania.dralania.ui.common.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dralania.dralania.R
import com.dralania.dralania.model.HistoryPresentationModel

class HistoryAdapter(val categoryArray: Array<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var historyPresentationModel = HistoryPresentationModel()

    /**
     * Position 0 is the header and position categoryArray.size + 1, the last position getItemCount
     * allows, is the footer; with 7 categories, positions 1 to 7 are middle rows and position 8 is
     * the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_TOP
            categoryArray.size + 1 -> VIEW_TYPE_BOTTOM
            else -> VIEW_TYPE_MIDDLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder? = null
        val v: View

        when (viewType) {
            VIEW_TYPE_TOP -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.item_firsthistory, parent, false)
                vh = ViewHolderTop(v)
            }

            VIEW_TYPE_MIDDLE -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
                vh = ViewHolderMiddle(v)
            }

            VIEW_TYPE_BOTTOM -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.item_lasthistory, parent, false)
                vh = ViewHolderBottom(v)
            }

            else -> throw Exception("No view like this!")
        }

        // Each branch of the when above either assigns vh or throws, so this non-null assertion
        // cannot fail.
        return vh!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The order must match categoryArray: the middle row at position p shows categoryArray[p -
        // 1] beside entry p - 1 of this list, so position 3 pairs the third label with avgPace.
        // With seven values here, categoryArray can hold at most seven labels before the lookup
        // goes out of range.
        val statsValueArray = listOf(
            historyPresentationModel.time,
            historyPresentationModel.distance,
            historyPresentationModel.avgPace,
            historyPresentationModel.altitude,
            historyPresentationModel.avgHR,
            historyPresentationModel.calories,
            historyPresentationModel.cardiacScore
            )

        when (holder.itemViewType) {
            VIEW_TYPE_TOP -> {
                if (holder is ViewHolderTop) {
                    val titleViewHolder = holder
                    titleViewHolder.titleText.text = historyPresentationModel.activityType
                    titleViewHolder.dateText.text = historyPresentationModel.dateOfActivity
                }
            }

            VIEW_TYPE_MIDDLE -> {
                if (holder is ViewHolderMiddle) {
                    val middleViewHolder = holder
                    middleViewHolder.categoryText.text = categoryArray[position - 1]
                    middleViewHolder.valueText.text = statsValueArray[position - 1]
                }
            }

            VIEW_TYPE_BOTTOM -> {
                // The bottom item has no data to bind
                if (holder is ViewHolderBottom) {
                }
            }

            else -> throw Exception("No view like this!")
        }
    }

    /**
     * One header plus one footer around the category rows.
     */
    override fun getItemCount(): Int {
        return categoryArray.size + 2
    }

    /**
     * The row count depends only on categoryArray, so this just rebinds every row with the new
     * model's values.
     */
    fun setData(historyPresentationModel: HistoryPresentationModel) {
        this.historyPresentationModel = historyPresentationModel
        notifyDataSetChanged()
    }

    class ViewHolderTop(v: View) : RecyclerView.ViewHolder(v) {
        val titleText = v.findViewById<TextView>(R.id.stats_title)
        val dateText = v.findViewById<TextView>(R.id.stats_date)
    }

    class ViewHolderMiddle(v: View) : RecyclerView.ViewHolder(v) {
        val categoryText = v.findViewById<TextView>(R.id.stats_category)
        val valueText = v.findViewById<TextView>(R.id.stats_value)
    }

    class ViewHolderBottom(v: View) : RecyclerView.ViewHolder(v)

    companion object {
        private const val VIEW_TYPE_TOP = 0
        private const val VIEW_TYPE_MIDDLE = 1
        private const val VIEW_TYPE_BOTTOM = 2
    }
}
